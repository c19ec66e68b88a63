/*
 * Follows the same decision order as OrderStatusCallback with a few differences. It offers the
 * purchase through the wallet view keyed to the secondary email and shows the orders notice
 * instead of the purchase notice. Every branch runs to the end, and there is no completion
 * listener.
 */
package app.billing.purchase2;

import app.billing.callback.PurchaseFlowCallback;
import app.billing.model.AccountInfo;
import app.billing.model.BillingResult;
import app.model.error.ApiError;

class OrderStatusFallbackCallback implements PurchaseFlowCallback {
    OrderStatusFallbackCallback(MainPresenter presenter, com.android.billingclient.api.SkuDetails purchase) {
        this.presenter = presenter;
        this.purchase = purchase;
    }

    private final MainPresenter presenter;
    private final com.android.billingclient.api.SkuDetails purchase;

    @Override
    public void onFlowResult(BillingResult result, ApiError error, AccountInfo data) {
        presenter.view.hideProgress();

        if (result != null && !result.getStatus().equalsIgnoreCase(BillingResult.STATUS_OK)) {
            // The secondary email is used here, whereas the OK branch below fills in the account
            // name from the primary one.
            String email = presenter.userManager.getSecondaryEmail();
            if (email == null) email = "";
            // Price and currency code are concatenated directly, so "4.99" plus "USD" gives
            // "4.99USD".
            final String token = purchase.getPrice() + purchase.getPriceCurrencyCode();
            presenter.view.updateWallet(token, email);
        } else if (data != null) {
            String email = data.getEmail();
            if (email != null && !email.isEmpty()) {
                final String msg = "You have purchased orders notifications but you are logged with the wrong email. Please log with the email you used to make the purchase (" + email + ")";
                presenter.view.showDialogMessage(msg);
            }

            presenter.view.showOrdersNotice();
        } else if (result != null && result.getStatus().equalsIgnoreCase(BillingResult.STATUS_OK)) {
            String email = presenter.userManager.getPrimaryEmail();
            if (email == null) email = "";
            presenter.view.setAccountName(email);

            email = presenter.userManager.getSecondaryEmail();
            if (email == null) email = "";
            presenter.view.setSubscriptionStatus(email);
        } else if (error == null) {
            String email = presenter.userManager.getSecondaryEmail();
            if (email == null) email = "";
            final String token = purchase.getPrice() + purchase.getPriceCurrencyCode();
            presenter.view.updateWallet(token, email);
        } else {
            presenter.view.showOrdersNotice();
        }

        // Runs in all five cases, so a premium user ends with trading buttons enabled even after a
        // wrong-email warning.
        if (presenter.userManager.isPremium()) {
            presenter.view.enableTradingButtons();
        }
    }
}
