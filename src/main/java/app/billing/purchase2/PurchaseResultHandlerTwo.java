/*
 * Updates the account screen after a purchase flow for the orders-notification product. On most
 * paths it also finishes the orders setup and calls the optional completion. An active result is
 * handled on its own: it fills in the account name and subscription status, shows full access or
 * the pump dialog depending on whether orders notifications are enabled, and returns. Every other
 * outcome falls through to the lock display, the setup step and the completion.
 */
package app.billing.purchase2;

import com.android.billingclient.api.SkuDetails;

import app.billing.callback.PurchaseFlowCallback;
import app.billing.model.AccountInfo;
import app.billing.model.BillingResult;
import app.model.error.ApiError;

class PurchaseResultHandlerTwo implements PurchaseFlowCallback {
    final AccountPresenter presenter;
    final SkuDetails purchase;
    /**
     * May be null, in which case nothing is called at the end.
     */
    final AccountPresenter.Completion completion;

    PurchaseResultHandlerTwo(AccountPresenter presenter, SkuDetails purchase, AccountPresenter.Completion completion) {
        this.presenter = presenter;
        this.purchase = purchase;
        this.completion = completion;
    }

    @Override
    public void onFlowResult(BillingResult r, ApiError error, AccountInfo accountInfo) {

        this.presenter.view.refreshOrders();

        // The non-active result is tested first, so account info only counts when r is null or
        // active. The dialog gets the price label, such as 4.99USD, and the account name, which is
        // empty when the session has none.
        if (r != null && !r.getStatus().equalsIgnoreCase(BillingResult.STATUS_ACTIVE)) {
            String accountName = this.presenter.userSession.getAccountName();
            if (accountName == null)
                accountName = "";
            String name = this.purchase.getPrice() + this.purchase.getPriceCurrencyCode();
            this.presenter.view.showPurchaseDialog(name, accountName);
        } else if (accountInfo != null) {
            String sessionEmail = accountInfo.getEmail();
            if (sessionEmail != null && !sessionEmail.isEmpty()) {
                String message = "You have purchased orders notifications but you are logged with the wrong email. " +
                  "Please log with the email you used to make the purchase ("+sessionEmail+")";
                this.presenter.view.showDialogMessage(message);
            }
            this.presenter.view.showOrderNotifPurchase();
        } else if (r != null && r.getStatus().equalsIgnoreCase(BillingResult.STATUS_ACTIVE)) {

            String accountName = this.presenter.userSession.getAccountName();
            if (accountName == null)
                accountName = "";
            this.presenter.view.setAccountName(accountName);

            String subEndDate = this.presenter.userSession.getSubscriptionEndDate();
            if (subEndDate == null)
                subEndDate = "";
            this.presenter.view.setSubscriptionStatus(subEndDate);

            // The enabled and not-enabled states each change two view parts, and neither path
            // reaches the completion.
            if (this.presenter.userSession.isOrdersNotifEnabled()) {
                this.presenter.view.showFullAccess();
                this.presenter.view.showNotifUnlocked();
            } else {
                this.presenter.view.showPumpDialog();
                this.presenter.view.hideOrderNotif();
            }
            // En este caso no se continúa con el resto ni se avisa a completion
            return;
        } else if (error == null) {
            String accountName = this.presenter.userSession.getAccountName();
            if (accountName == null)
                accountName = "";
            String name = this.purchase.getPrice() + this.purchase.getPriceCurrencyCode();
            this.presenter.view.showPurchaseDialog(name, accountName);
        } else {
            this.presenter.view.showOrderNotifPurchase();
        }

        // Runs after every branch except the active one.
        if (this.presenter.userSession.isOrdersNotifPurchased()) {
            this.presenter.view.showNotifLocked();
        }

        // Both branches end with full access and the orders notice hidden. The unconfigured branch
        // first configures, shows full access and saves the setup, so a configured session goes
        // straight to hiding them.
        if (!this.presenter.userSession.isOrdersNotifConfigured()) {
            this.presenter.userSession.configureOrdersNotif();
            this.presenter.view.showFullAccess();
            this.presenter.userSession.saveOrdersNotifConfig();
            this.presenter.view.hideFullAccess();
            this.presenter.view.hideOrdersNotice();
        } else {
            this.presenter.view.hideFullAccess();
            this.presenter.view.hideOrdersNotice();
        }

        // Called last, after all view and session updates above.
        if (this.completion != null) {
            this.completion.onComplete();
        }

    }
}
