/*
 * Handles the answer to the bot orders check that BotSkuListCallback starts, and reaches the view
 * and user manager through the parent's presenter. Progress is always hidden first. Then exactly
 * one branch runs, tested in this order: a non-OK result, account data, an OK result without data,
 * no result and no error, and finally an error.
 */
package app.billing.purchase2;

import app.billing.callback.PurchaseCheckCallback;
import app.billing.model.AccountInfo;
import app.billing.model.BillingResult;
import app.model.error.ApiError;

class BotPurchaseCallback implements PurchaseCheckCallback {
    /**
     * Kept only to reach its presenter, which is why BotSkuListCallback leaves that field visible
     * within the package.
     */
    private final BotSkuListCallback parent;
    private final com.android.billingclient.api.SkuDetails purchase;

    BotPurchaseCallback(BotSkuListCallback parent, com.android.billingclient.api.SkuDetails purchase) {
        this.parent = parent;
        this.purchase = purchase;
    }

    @Override
    public void onResult(BillingResult result, ApiError error, AccountInfo data) {
        parent.presenter.view.hideProgress();

        // A non-OK status wins even when account data is also present, because this test comes
        // first.
        if (result != null && !result.getStatus().equalsIgnoreCase(BillingResult.STATUS_OK)) {
            String email = parent.presenter.userManager.getBotsEmail();
            if (email == null) email = "";
            // Price and currency code are joined with no separator, so "4.99" and "EUR" give
            // "4.99EUR".
            final String token = purchase.getPrice() + purchase.getPriceCurrencyCode();
            parent.presenter.view.setBalance(token, "Trading + Quick Bots", email);
        } else if (data != null) {
            // Any status other than an email match, compared ignoring case, shows the warning,
            // locks trading and logs the user out.
            if (!data.getStatus().equalsIgnoreCase(AccountInfo.STATUS_EMAIL_MATCH)) {
                final String msg = "You have purchased buy and sell orders but you are logged with the wrong email. Please log with the email you used to make the purchase (" + data.getEmail() + ")";
                parent.presenter.view.showDialogMessage(msg);

                parent.presenter.view.disableTradingButtons();
                parent.presenter.userManager.logOut();
                parent.presenter.view.showSettingsButton();
            } else {
                parent.presenter.view.hideTrialInfo();
            }
        } else if (result != null && result.getStatus().equalsIgnoreCase(BillingResult.STATUS_OK)) {
            parent.presenter.view.setSecretKey("Trading + Quick Bots");
        } else if (error == null) {
            String email = parent.presenter.userManager.getBotsEmail();
            if (email == null) email = "";
            final String token = purchase.getPrice() + purchase.getPriceCurrencyCode();
            parent.presenter.view.setBalance(token, "Trading + Quick Bots", email);
        } else {
            parent.presenter.view.hideTrialInfo();
        }
    }
}
