/*
 * Finishes a "pump_enabled" purchase after SessionManager.verifyPumpPurchase has answered. A
 * non-null ApiError is logged as "Purchase Bot error", marked through setPurchaseError and passed
 * to purchaseCallback. A null one leads to bot.verifySignature; the notification flag and the
 * BillingResult are stored, and the status decides the outcome. Success saves order details, logs
 * an Answers purchase event, records the purchase date and calls onUpdate(null).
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

class PumpPurchaseObserver extends rx.Subscriber<ApiError> {
    final Purchase purchase;
    final PumpProductsListener listener;

    PumpPurchaseObserver(PumpProductsListener listener,
                         Purchase purchase){
        this.listener = listener;
        this.purchase = purchase;
    }

    @Override
    public void onCompleted() {}

    @Override
    public void onError(Throwable throwable) {
        // A stream error becomes a new ApiError, with no event logged and no error mark.
        if(listener.bot.purchaseCallback != null)
            listener.bot.purchaseCallback.onUpdate(new ApiError());
    }

    @Override
    public void onNext(ApiError error) {
        if(error != null){
            String orderId = "";
            if(purchase.getOrderId() != null && !purchase.getOrderId().isEmpty())
                orderId = purchase.getOrderId();

            // The referral id goes into the "email" attribute, and null is replaced by an empty
            // string.
            String email = listener.bot.getReferralId() != null ?
                    listener.bot.getReferralId() : "";

            Answers.getInstance().logCustom(new CustomEvent("Purchase Bot error")
                    .putCustomAttribute("orderId", orderId).putCustomAttribute("email", email));

            SessionManager.getInstance(listener.bot.context).setPurchaseError();

            if(listener.bot.purchaseCallback != null)
                listener.bot.purchaseCallback.onUpdate(error);
        }else{

            // Reached only when verifyPumpPurchase reported no error.
            BillingResult result = listener.bot.verifySignature(purchase.getOriginalJson(), purchase.getOrderId(), purchase.getSignature());

            // These writes come before the callback null check, so they happen even without a
            // purchaseCallback.
            SessionManager.getInstance(listener.bot.context).setNotifFlag();
            SessionManager.getInstance(listener.bot.context).saveBillingResult(result);

            // The else below pairs with the status test, so with no purchaseCallback neither the
            // success steps nor the error marking run.
            if(listener.bot.purchaseCallback != null)
                if(result.getStatus().equalsIgnoreCase(BillingResult.STATUS_OK)) {
                    // Exceptions are ignored, so an unparsable price or a currency code
                    // Currency.getInstance rejects cannot stop the date being recorded and success
                    // being reported.
                    try {
                        // When pendingProductA is null, the order details are not saved and no
                        // purchase event is sent.
                        if(listener.bot.pendingProductA != null) {
                            // The price stays "0" unless the purchase has an order id.
                            String price = "0";
                            String orderId = "";
                            String email = "";

                            // the product price is given in micros
                            if(purchase.getOrderId() != null && !purchase.getOrderId().isEmpty()) {
                                // The amount is micros over one million: 9990000 micros becomes
                                // "9.99", or "9,99" in a comma locale, which the replace turns
                                // back into "9.99" so BigDecimal accepts it.
                                price = String.format("%.2f", (listener.bot.pendingProductA.getPriceAmountMicros() / 1000000F)).replace(",", ".");
                                orderId = purchase.getOrderId();
                            }

                            if (listener.bot.getReferralId() != null)
                                email = listener.bot.getReferralId();

                            // Order details are stored with the referral id and two fixed label
                            // strings.
                            SessionManager.getInstance(listener.bot.context).saveOrderDetails(email, "Kraken", "TB");

                            Answers.getInstance().logPurchase(new PurchaseEvent()
                                    .putItemPrice(new BigDecimal(price))
                                    .putCurrency(Currency.getInstance(listener.bot.pendingProductA.getPriceCurrencyCode()))
                                    .putItemName(listener.bot.pendingProductA.getTitle())
                                    .putItemId(listener.bot.pendingProductA.getSku())
                                    .putSuccess(true)
                                    .putCustomAttribute("email", email)
                                    .putCustomAttribute("orderId", orderId)
                            );
                        }
                    }catch (Exception ignored) { }

                    // Recorded even if the analytics block threw.
                    SessionManager.getInstance(listener.bot.context).recordPurchaseDate();

                    listener.bot.purchaseCallback.onUpdate(null);
                }else{
                    // A status other than STATUS_OK is a failure even though the check passed: an
                    // error event, setPurchaseError and a new ApiError.
                    String orderId = "";
                    if(purchase.getOrderId() != null && !purchase.getOrderId().isEmpty())
                        orderId = purchase.getOrderId();

                    String email = listener.bot.getReferralId() != null ?
                            listener.bot.getReferralId() : "";

                    Answers.getInstance().logCustom(new CustomEvent("Purchase Bot error")
                            .putCustomAttribute("orderId", orderId).putCustomAttribute("email", email));

                    SessionManager.getInstance(listener.bot.context).setPurchaseError();

                    listener.bot.purchaseCallback.onUpdate(new ApiError());
                }
        }
    }

}
