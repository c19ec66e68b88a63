/*
 * Finishes a Pack1 purchase after SessionManager.verifyPack1Purchase has answered. A non-null
 * ApiError is logged as "Purchase TBPack1 error", marked in SessionManager and passed to
 * restoreCallback. A null one leads to bot.verifySignature; the notification flag and the
 * BillingResult are stored, and the result's status decides the outcome. Success saves order
 * details, logs a custom event, records the Pack1 purchase date and calls onRestore(null).
 */
package app.billing.purchase;

import app.billing.orders.sync.SessionManager;
import app.billing.model.BillingResult;
import app.model.error.ApiError;
import com.android.billingclient.api.Purchase;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.math.BigDecimal;

class Pack1PurchaseObserver extends rx.Subscriber<ApiError> {
    final Purchase purchase;
    final Pack1ProductsListener listener;

    Pack1PurchaseObserver(Pack1ProductsListener listener,
                          Purchase purchase){
        this.listener = listener;
        this.purchase = purchase;
    }

    @Override
    public void onCompleted() { }

    @Override
    public void onError(Throwable throwable) {
        // A stream error is reported as a new ApiError, without an Answers event or an error mark.
        if(listener.bot.restoreCallback != null)
            listener.bot.restoreCallback.onRestore(new ApiError());
    }

    @Override
    public void onNext(ApiError error) {
        if(error != null){
            String orderId = "";
            if(purchase.getOrderId() != null && !purchase.getOrderId().isEmpty())
                orderId = purchase.getOrderId();

            // The referral id is sent as the "email" attribute; null becomes an empty string.
            String email = listener.bot.getReferralId() != null ?
                    listener.bot.getReferralId() : "";

            Answers.getInstance().logCustom(new CustomEvent("Purchase TBPack1 error")
                    .putCustomAttribute("orderId", orderId).putCustomAttribute("email", email));

            SessionManager.getInstance(listener.bot.context).setPurchaseErrorTBPack1();

            if(listener.bot.restoreCallback != null)
                listener.bot.restoreCallback.onRestore(error);
        }else{

            // Reached only when the check returned no error.
            BillingResult result = listener.bot.verifySignature(purchase.getOriginalJson(), purchase.getOrderId(), purchase.getSignature());
            // Both SessionManager writes happen before the callback null check, so they run even
            // when no restoreCallback is set.
            SessionManager.getInstance(listener.bot.context).setNotifFlag();
            SessionManager.getInstance(listener.bot.context).saveBillingResult(result);

            // The else below belongs to the status test, so a null restoreCallback skips the order
            // details, analytics, date and error marking.
            if(listener.bot.restoreCallback != null)
                if(result.getStatus().equalsIgnoreCase(BillingResult.STATUS_OK)) {
                    // Any exception is dropped, so a failed price parse or analytics call still
                    // lets the purchase date be recorded and success be reported.
                    try {
                        // When pendingProductA is null, the order details and the event are both
                        // skipped.
                        if(listener.bot.pendingProductA != null) {
                            String price = "0";
                            String orderId = "";
                            String email = "";

                            // the product price is given in micros
                            if(purchase.getOrderId() != null && !purchase.getOrderId().isEmpty()) {
                                // The amount is micros over one million: 2490000 becomes "2.49",
                                // or "2,49" under a comma locale, which the replace turns back
                                // into "2.49" for BigDecimal.
                                price = String.format("%.2f", (listener.bot.pendingProductA.getPriceAmountMicros() / 1000000F)).replace(",", ".");
                                orderId = purchase.getOrderId();
                            }

                            if (listener.bot.getReferralId() != null)
                                email = listener.bot.getReferralId();

                            // Order details are stored with the referral id and two fixed label
                            // strings, and only on this success path.
                            SessionManager.getInstance(listener.bot.context).saveOrderDetails(email, "Kraken", "EP1");

                            Answers.getInstance().logCustom(new CustomEvent("Purchase TBPack1")
                                    .putCustomAttribute("email", email)
                                    .putCustomAttribute("price", new BigDecimal(price))
                                    .putCustomAttribute("currency", listener.bot.pendingProductA.getPriceCurrencyCode())
                                    .putCustomAttribute("orderId", orderId)
                            );
                        }
                    }catch (Exception ignored) { }

                    // Recorded even when the block above threw.
                    SessionManager.getInstance(listener.bot.context).recordPurchaseTBPack1Date();

                    listener.bot.restoreCallback.onRestore(null);
                }else{
                    // The status is not STATUS_OK, so this counts as a failure: an error event,
                    // the Pack1 error mark and a new ApiError.
                    String orderId = "";
                    if(purchase.getOrderId() != null && !purchase.getOrderId().isEmpty())
                        orderId = purchase.getOrderId();

                    String email = listener.bot.getReferralId() != null ?
                            listener.bot.getReferralId() : "";

                    Answers.getInstance().logCustom(new CustomEvent("Purchase TBPack1 error")
                            .putCustomAttribute("orderId", orderId).putCustomAttribute("email", email));

                    SessionManager.getInstance(listener.bot.context).setPurchaseErrorTBPack1();

                    listener.bot.restoreCallback.onRestore(new ApiError());
                }
        }
    }
}
