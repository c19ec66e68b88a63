/*
 * Turns the server result of ordersFlow for one v2 purchase into the final stateCallback call. A
 * server ApiError, a failed signature check or an Rx error all end in onCancel with an error. The
 * first two also log an analytics error event and mark a purchase error in the session. A valid
 * signature logs a purchase event, stores the purchase date and reports success as onCancel(null).
 */
package app.billing.purchase;

import com.android.billingclient.api.Purchase;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import app.billing.model.BillingResult;
import app.billing.orders.sync.SessionManager;
import app.model.error.ApiError;

import java.math.BigDecimal;

class OrdersNotifObserver2 extends rx.Subscriber<ApiError> {

    /**
     * This is the listener that started the flow; owner.owner is the BillingBridge whose context,
     * stateCallback and pendingProductA are read here.
     */
    final OrdersNotifListener owner;
    final Purchase purchase;

    OrdersNotifObserver2(OrdersNotifListener owner, Purchase purchase) {
        super();
        this.owner = owner;
        this.purchase = purchase;
    }

    @Override
    public void onError(Throwable e) {
        if (owner.owner.stateCallback != null) {
            owner.owner.stateCallback.onCancel(new ApiError());
        }
    }

    @Override
    public void onNext(ApiError apiError) {
        if (apiError != null) {

            // An empty string replaces a missing order id or contact, so no analytics attribute is
            // null.
            String orderId = "";

            if (purchase.getOrderId() != null &&
                    !purchase.getOrderId().isEmpty()) {
                orderId = purchase.getOrderId();
            }

            String email = owner.owner.getContact();

            if (email == null) {
                email = "";
            }

            Answers.getInstance().logCustom(new CustomEvent("Purchase OrdersNotifV2 error").putCustomAttribute("orderId",orderId).putCustomAttribute("email", email));

            SessionManager.getInstance(owner.owner.context).setPurchaseErrorOrNotifV2();

            if (owner.owner.stateCallback != null) {
                owner.owner.stateCallback.onCancel(apiError);
            }

            return;
        }

        BillingResult billingResult = owner.owner.verifySignature(purchase.getOriginalJson(), purchase.getOrderId(), purchase.getSignature());

        // With no stateCallback, neither branch runs, so the session date and error flag stay
        // unchanged.
        if (owner.owner.stateCallback != null) {

            if (billingResult.getStatus().equalsIgnoreCase(BillingResult.VALID)) {

                // The try guards only the analytics event, so a failure there cannot stop the
                // session date and the success callback.
                try {
                    if (owner.owner.pendingProductA != null) {
                        String price = "0";
                        String orderId = "";

                        if (purchase.getOrderId() != null &&
                                !purchase.getOrderId().isEmpty()) {
                            // Price is taken from micros: 4990000/1000000f is 4.99, giving "4.99".
                            // Replacing commas keeps BigDecimal parsing working in comma-decimal
                            // locales. Without an order id, price stays "0".
                            price = String.format("%.2f",owner.owner.pendingProductA.getPriceAmountMicros()/1000000f).replace(",",".");
                            orderId = purchase.getOrderId();
                        }

                        String email = owner.owner.getContact();

                        if (email == null) {
                            email = "";
                        }
                        Answers.getInstance().logCustom(new CustomEvent("Purchase OrdersNotifV2")
                                .putCustomAttribute("email", email)
                                .putCustomAttribute("price", new BigDecimal(price))
                                .putCustomAttribute("currency", owner.owner.pendingProductA.getPriceCurrencyCode())
                                .putCustomAttribute("orderId",orderId));
                    }

                } catch (Exception ignore) {
                }

                SessionManager.getInstance(owner.owner.context).setPurchaseOrNotifV2Date();

                // A null error is how success is signalled to stateCallback.
                owner.owner.stateCallback.onCancel(null);
            } else {

                String orderId = "";

                if (purchase.getOrderId() != null && !purchase.getOrderId().isEmpty()) {
                    orderId = purchase.getOrderId();
                }

                String email = owner.owner.getContact();
                if (email == null) {
                    email = "";
                }

                Answers.getInstance().logCustom(new CustomEvent("Purchase OrdersNotifV2 error").putCustomAttribute("orderId",orderId).putCustomAttribute("email", email));

                SessionManager.getInstance(owner.owner.context).setPurchaseErrorOrNotifV2();

                owner.owner.stateCallback.onCancel(new ApiError());
            }
        }
    }

    @Override
    public void onCompleted() {
    }
}
