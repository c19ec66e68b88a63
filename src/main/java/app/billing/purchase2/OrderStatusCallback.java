/*
 * Turns the result of the order notifications flow into view updates and then tells an optional
 * completion listener. A non-OK result, or an empty answer with no error, offers the purchase
 * dialog at the SKU's price. Account data shows the purchase notice, with a wrong-email warning
 * when an email came back. An OK result without data fills in the account name and subscription
 * status, and an error shows the purchase notice.
 */
package app.billing.purchase2;

import app.billing.callback.PurchaseFlowCallback;
import app.billing.model.AccountInfo;
import app.billing.model.BillingResult;
import app.model.error.ApiError;

class OrderStatusCallback implements PurchaseFlowCallback {

    OrderStatusCallback(MainPresenter presenter, com.android.billingclient.api.SkuDetails purchase, MainPresenter.Completion listener) {
        this.presenter = presenter;
        this.purchase = purchase;
        this.listener = listener;
    }

    private final MainPresenter presenter;
    private final com.android.billingclient.api.SkuDetails purchase;
    /**
     * May be null, in which case it is skipped.
     */
    private final MainPresenter.Completion listener;

    @Override
    public void onFlowResult(BillingResult result, ApiError error, AccountInfo data) {
        presenter.view.hideProgress();

        // Checked before data, so a non-OK result that also carries data still shows the purchase
        // dialog.
        if (result != null && !result.getStatus().equalsIgnoreCase(BillingResult.STATUS_OK)) {
            String email = presenter.userManager.getPrimaryEmail();
            if (email == null) email = "";
            final String token = purchase.getPrice() + purchase.getPriceCurrencyCode();
            presenter.view.showPurchaseDialog(token, email);
        } else if (data != null) {
            String email = data.getEmail();
            // The warning appears only for a non-empty email, and the notice is shown either way.
            if (email != null && !email.isEmpty()) {
                final String msg = "You have purchased orders notifications but you are logged with the wrong email. Please log with the email you used to make the purchase (" + email + ")";
                presenter.view.showDialogMessage(msg);
            }

            presenter.view.showOrderNotifPurchase();
        } else {
            if (result != null && result.getStatus().equalsIgnoreCase(BillingResult.STATUS_OK)) {
                String email = presenter.userManager.getPrimaryEmail();
                if (email == null) email = "";
                presenter.view.setAccountName(email);

                email = presenter.userManager.getSecondaryEmail();
                if (email == null) email = "";
                presenter.view.setSubscriptionStatus(email);
                // Verified without account data: the listener is not notified here
                return;
            }

            if (error == null) {
                String email = presenter.userManager.getPrimaryEmail();
                if (email == null) email = "";
                final String token = purchase.getPrice() + purchase.getPriceCurrencyCode();
                presenter.view.showPurchaseDialog(token, email);
            } else {
                presenter.view.showOrderNotifPurchase();
            }
        }

        // Runs after every branch except the early return above, so premium users also see the
        // locked notice on top of the other updates.
        if (presenter.userManager.isPremium()) {
            presenter.view.showNotifLocked();
        }

        if (listener != null) listener.onComplete();
    }
}
