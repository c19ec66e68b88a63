/*
 * Finishes an "orders_notif_enabled" purchase once SessionManager.verifyOrdersPurchase has
 * answered. A non-null ApiError is logged to Answers, marked through setPurchaseErrorOrNotif and
 * passed on. A null one leads to bot.verifySignature, and only the status of that result decides
 * the outcome; unlike the other purchase observers here, this one does not save the BillingResult
 * in SessionManager. Success logs a custom event, stores the purchase date and reports null.
 */
package app.billing.purchase;

import app.billing.orders.sync.SessionManager;
import app.billing.model.BillingResult;
import app.model.error.ApiError;
import com.android.billingclient.api.Purchase;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.math.BigDecimal;

/**
 * Last step of the orders notification flow for "orders_notif_enabled". Results go to
 * errorCallback.onDelete.
 */
class OrdersNotifObserver extends rx.Subscriber<ApiError> {
    final Purchase purchase;
    final OrdersNotifProductsListener listener;

    OrdersNotifObserver(OrdersNotifProductsListener listener,
                        Purchase purchase){
        this.listener = listener;
        this.purchase = purchase;
    }

    @Override
    public void onCompleted() { }

    @Override
    public void onError(Throwable throwable) {
        // A stream error becomes a new ApiError, with no Answers event and no error mark.
        if(listener.bot.errorCallback != null)
            listener.bot.errorCallback.onDelete(new ApiError());
    }

    @Override
    public void onNext(ApiError error) {
        if(error != null){
            String orderId = "";
            if(purchase.getOrderId() != null && !purchase.getOrderId().isEmpty())
                orderId = purchase.getOrderId();

            // The value from getReferralId is sent under the attribute named "email", with null
            // turned into an empty string.
            String email = listener.bot.getReferralId() != null ?
                    listener.bot.getReferralId() : "";

            Answers.getInstance().logCustom(new CustomEvent("Purchase OrdersNotif error")
                    .putCustomAttribute("orderId", orderId).putCustomAttribute("email", email));

            SessionManager.getInstance(listener.bot.context).setPurchaseErrorOrNotif();

            if(listener.bot.errorCallback != null)
                listener.bot.errorCallback.onDelete(error);
        }else{

            // Runs only when the check returned no error.
            BillingResult result = listener.bot.verifySignature(purchase.getOriginalJson(),purchase.getOrderId(), purchase.getSignature());

            // The else below pairs with the status test, so a null errorCallback skips both the
            // success and the failure bookkeeping.
            if(listener.bot.errorCallback != null)
                if(result.getStatus().equalsIgnoreCase(BillingResult.STATUS_OK)) {
                    // Exceptions from parsing the price or building the event are dropped, so
                    // analytics cannot stop the date being stored or success being reported.
                    try {
                        // pendingProductA supplies the price and currency; when it is null, no
                        // event is logged but the purchase still succeeds.
                        if(listener.bot.pendingProductA != null) {
                            String price = "0";
                            String orderId = "";
                            String email = "";

                            // the product price is given in micros
                            if(purchase.getOrderId() != null && !purchase.getOrderId().isEmpty()) {
                                // 1990000 micros / 1000000 gives 1.99, formatted as "1.99", or as
                                // "1,99" in a comma locale; the comma is changed to a dot so
                                // BigDecimal can parse it.
                                price = String.format("%.2f", (listener.bot.pendingProductA.getPriceAmountMicros() / 1000000F)).replace(",", ".");
                                orderId = purchase.getOrderId();
                            }

                            if (listener.bot.getReferralId() != null) {
                                email = listener.bot.getReferralId();
                            }

                            Answers.getInstance().logCustom(new CustomEvent("Purchase OrdersNotif")
                                    .putCustomAttribute("email", email)
                                    .putCustomAttribute("price", new BigDecimal(price))
                                    .putCustomAttribute("currency", listener.bot.pendingProductA.getPriceCurrencyCode())
                                    .putCustomAttribute("orderId", orderId)
                            );
                        }
                    }catch (Exception ignored) { }

                    // Stored whether or not the analytics step above succeeded.
                    SessionManager.getInstance(listener.bot.context).setPurchaseOrNotifDate();

                    listener.bot.errorCallback.onDelete(null);
                }else{
                    // The signature status is not STATUS_OK, so the purchase fails even though the
                    // check passed.
                    String orderId = "";
                    if(purchase.getOrderId() != null && !purchase.getOrderId().isEmpty())
                        orderId = purchase.getOrderId();

                    String email = listener.bot.getReferralId() != null ?
                            listener.bot.getReferralId() : "";

                    Answers.getInstance().logCustom(new CustomEvent("Purchase OrdersNotif error")
                            .putCustomAttribute("orderId", orderId).putCustomAttribute("email", email));

                    SessionManager.getInstance(listener.bot.context).setPurchaseErrorOrNotif();

                    listener.bot.errorCallback.onDelete(new ApiError());
                }
        }
    }
}
