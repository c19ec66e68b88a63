/*
 * Updates the account screen after a purchase flow for the orders-notification product. A
 * non-active result, or a null one with no error, shows the price with the subscription end date.
 * Account info shows the wrong-email prompt, and an active result fills in the account name and
 * subscription status. The trading buttons are then enabled when the session reports the orders
 * product as bought.
 */
package app.billing.purchase2;

import com.android.billingclient.api.SkuDetails;

import app.billing.callback.PurchaseFlowCallback;
import app.billing.model.AccountInfo;
import app.billing.model.BillingResult;
import app.model.error.ApiError;

class PurchaseResultHandlerThree implements PurchaseFlowCallback {
    final AccountPresenter presenter;
    final SkuDetails purchase;

    PurchaseResultHandlerThree(AccountPresenter presenter, SkuDetails purchase) {
        this.presenter = presenter;
        this.purchase = purchase;
    }

    @Override
    public void onFlowResult(BillingResult r, ApiError error, AccountInfo accountInfo) {

        this.presenter.view.refreshOrders();

        // Checked before account info, so an inactive result never shows the wrong-email prompt.
        // walletAddress holds the session's subscription end date, or an empty string when it is
        // null.
        if (r != null && !r.getStatus().equalsIgnoreCase(BillingResult.STATUS_ACTIVE)) {
            String walletAddress = this.presenter.userSession.getSubscriptionEndDate();
            if (walletAddress == null)
                walletAddress = "";
            String name = this.purchase.getPrice() + this.purchase.getPriceCurrencyCode();
            this.presenter.view.updateWallet(name, walletAddress);
        } else if (accountInfo != null) {
            String sessionEmail = accountInfo.getEmail();
            if (sessionEmail != null && !sessionEmail.isEmpty()) {
                String message = "You have purchased orders notifications but you are logged with the wrong email. " +
                  "Please log with the email you used to make the purchase ("+sessionEmail+")";
                this.presenter.view.showDialogMessage(message);
            }
            this.presenter.view.showOrdersNotice();
        } else if (r != null && r.getStatus().equalsIgnoreCase(BillingResult.STATUS_ACTIVE)) {

            // Reached only with accountInfo null. Both values fall back to empty strings, so the
            // view never receives null.
            String accountName = this.presenter.userSession.getAccountName();
            if (accountName == null)
                accountName = "";

            this.presenter.view.setAccountName(accountName);

            String subEndDate = this.presenter.userSession.getSubscriptionEndDate();
            if (subEndDate == null)
                subEndDate = "";

            this.presenter.view.setSubscriptionStatus(subEndDate);
        } else if (error == null) {
            String walletAddress = this.presenter.userSession.getSubscriptionEndDate();
            if (walletAddress == null)
                walletAddress = "";
            String name = this.purchase.getPrice() + this.purchase.getPriceCurrencyCode();
            this.presenter.view.updateWallet(name, walletAddress);
        } else {
            this.presenter.view.showOrdersNotice();
        }

        // Checked after whichever branch ran.
        if (this.presenter.userSession.isOrdersNotifPurchased()) {
            this.presenter.view.enableTradingButtons();
        }

    }
}
