/*
 * Finishes a Disc1 purchase once its check has answered. A stream error or a non-null ApiError
 * counts as failure; a null ApiError leads to bot.verifySignature, whose BillingResult is saved in
 * SessionManager and whose status decides the outcome. Success logs an Answers purchase event,
 * stores the Disc1 purchase date and calls purchaseListener.onPurchase(null). Both failure paths
 * in onNext log a "Purchase Disc1 error" event, mark the error in SessionManager and pass an
 * ApiError.
 */
package app.billing.purchase;

import app.billing.orders.sync.SessionManager;
import app.billing.model.BillingResult;
import app.model.error.ApiError;
import com.android.billingclient.api.Purchase;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.PurchaseEvent;

import java.math.BigDecimal;
import java.util.Currency;

class Disc1PurchaseObserver extends rx.Subscriber<ApiError> {
    final Purchase purchase;
    final Disc1ProductsListener listener;

    Disc1PurchaseObserver(Disc1ProductsListener listener,
                          Purchase purchase){
        this.listener = listener;
        this.purchase = purchase;
    }

    @Override
    public void onCompleted() { }

    @Override
    public void onError(Throwable throwable) {
        // A stream error is reported as a fresh ApiError, with no Answers event and no error mark,
        // and the Throwable itself is not passed on.
        if(listener.bot.purchaseListener != null)
            listener.bot.purchaseListener.onPurchase(new ApiError());
    }

    @Override
    public void onNext(ApiError error) {
        if(error != null){
            // An empty string replaces a missing order id or account key, so the Answers
            // attributes always get a non-null value.
            String orderId = "";
            if(purchase.getOrderId() != null && !purchase.getOrderId().isEmpty())
                orderId = purchase.getOrderId();

            String email = listener.bot.getAccountKey() != null ?
                    listener.bot.getAccountKey() : "";

            Answers.getInstance().logCustom(new CustomEvent("Purchase Disc1 error")
                    .putCustomAttribute("orderId", orderId).putCustomAttribute("email", email));

            SessionManager.getInstance(listener.bot.context).setPurchaseErrorDisc1();

            if(listener.bot.purchaseListener != null)
                listener.bot.purchaseListener.onPurchase(error);
        }else{

            // Reached only when the check returned no error; the signature check uses the
            // purchase's original JSON, order id and signature.
            BillingResult result = listener.bot.verifySignature(purchase.getOriginalJson(), purchase.getOrderId(), purchase.getSignature());

            // Saved before the listener null check, so the result is stored even when no
            // purchaseListener is set.
            SessionManager.getInstance(listener.bot.context).saveDisc1BillingResult(result);

            // The else below belongs to the status test, not to this null check, so with no
            // purchaseListener neither analytics nor the date or error bookkeeping runs.
            if(listener.bot.purchaseListener != null)
                if(result.getStatus().equalsIgnoreCase(BillingResult.STATUS_OK)) {
                    // Exceptions are swallowed here, so a price string BigDecimal cannot parse or
                    // a currency code Currency.getInstance rejects cannot stop the date being
                    // stored and success being reported.
                    try {
                        // pumpPurchase is the SkuDetails that ProductDetailsListener stores for
                        // the "trading_bot_enabled_disc1" sku; while it is null, no purchase event
                        // is logged.
                        if(listener.bot.pumpPurchase != null) {
                            // The price stays "0" when the order id is missing, because it is only
                            // filled in together with orderId.
                            String price = "0";
                            String orderId = "";
                            String email = "";

                            // the product price is given in micros
                            if(purchase.getOrderId() != null && !purchase.getOrderId().isEmpty()) {
                                // Dividing by one million gives the amount: 4990000 micros becomes
                                // 4.99. String.format follows the default locale and may print
                                // "4,99", so the comma becomes a dot before BigDecimal parses it.
                                price = String.format("%.2f", (listener.bot.pumpPurchase.getPriceAmountMicros() / 1000000F)).replace(",", ".");
                                orderId = purchase.getOrderId();
                            }

                            if (listener.bot.getAccountKey() != null) {
                                email = listener.bot.getAccountKey();
                            }

                            Answers.getInstance().logPurchase(new PurchaseEvent()
                                    .putItemPrice(new BigDecimal(price))
                                    .putCurrency(Currency.getInstance(listener.bot.pumpPurchase.getPriceCurrencyCode()))
                                    .putItemName(listener.bot.pumpPurchase.getTitle())
                                    .putItemId(listener.bot.pumpPurchase.getSku())
                                    .putSuccess(true)
                                    .putCustomAttribute("email", email)
                                    .putCustomAttribute("orderIdDisc1", orderId)
                            );
                        }
                    }catch (Exception ignored) { }

                    // Stored even when the analytics step above threw.
                    SessionManager.getInstance(listener.bot.context).setPurchaseDisc1Date();

                    listener.bot.purchaseListener.onPurchase(null);
                }else{
                    // The status is not STATUS_OK (compared ignoring case), so the purchase counts
                    // as failed although the check passed.
                    String orderId = "";
                    if(purchase.getOrderId() != null && !purchase.getOrderId().isEmpty())
                        orderId = purchase.getOrderId();

                    String email = listener.bot.getAccountKey() != null ?
                            listener.bot.getAccountKey() : "";

                    Answers.getInstance().logCustom(new CustomEvent("Purchase Disc1 error")
                            .putCustomAttribute("orderId", orderId).putCustomAttribute("email", email));

                    SessionManager.getInstance(listener.bot.context).setPurchaseErrorDisc1();

                    listener.bot.purchaseListener.onPurchase(new ApiError());
                }
        }
    }
}
