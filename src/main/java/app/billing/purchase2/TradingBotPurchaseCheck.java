/*
 * Decides how the account screen shows the trading bot product once the orders check returns,
 * reaching the presenter through the products callback. A matching account hides the trial info. A
 * mismatched email clears the session and names the purchase email. The remaining cases either
 * label the product as active or show its price with the session email.
 */
package app.billing.purchase2;

import app.billing.callback.PurchaseCheckCallback;
import app.billing.model.AccountInfo;
import app.billing.model.BillingResult;
import app.model.error.ApiError;
import com.android.billingclient.api.SkuDetails;

/**
 * Purchase check when checking for purchases
 */
class TradingBotPurchaseCheck implements PurchaseCheckCallback {
    final SkuDetails purchase;
    final TradingBotProductsCallback owner;
    TradingBotPurchaseCheck(TradingBotProductsCallback owner, SkuDetails p) {
        this.owner = owner;
        this.purchase = p;
    }

    @Override
    public void onResult(BillingResult result, ApiError error, AccountInfo info) {
        owner.owner.view.refreshOrders();

        // A null result counts as success here; only a non-null result with another status jumps
        // to the price display below.
        if (result == null || result.getStatus().equalsIgnoreCase(BillingResult.STATUS_SUCCESS)) {
            if (info != null) {
                if (!info.getStatus().equalsIgnoreCase(AccountInfo.STATUS_EMAIL_MATCH)) {
                    // logged in with another email than the one used for the purchase
                    String msg = "You have purchased buy and sell orders but you are logged with the wrong email. " +
                            "Please log with the email you used to make the purchase" + " (" + info.getEmail() + ")";
                    owner.owner.view.showDialogMessage(msg);
                    owner.owner.view.disableTradingButtons();
                    // The session is cleared and the method returns, so the trial info is left as
                    // it was.
                    owner.owner.userSession.clearSession();
                    owner.owner.view.showSettingsButton();
                    return;
                }
                owner.owner.view.hideTrialInfo();
            } else {
                // With no account info, only a real success status sets the label; a null result
                // shows the price if there is no error, and otherwise hides the trial info.
                if (result != null && result.getStatus().equalsIgnoreCase(BillingResult.STATUS_SUCCESS)) {
                    owner.owner.view.setSecretKey("Trading + Quick Bots");
                } else {
                    if (error == null) {
                        String email = owner.owner.userSession.getEmail();
                        if (email == null) email = "";
                        // The id joins the formatted price and the currency code, so "$4.99" and
                        // "USD" give "$4.99USD"; a missing session email becomes empty.
                        String id = purchase.getPrice()+purchase.getPriceCurrencyCode();
                        owner.owner.view.setBalance(id, "Trading + Quick Bots", email);
                    } else {
                        owner.owner.view.hideTrialInfo();
                    }
                }
            }
        } else {
            String email = owner.owner.userSession.getEmail();
            if (email == null) email = "";
            String id = purchase.getPrice()+purchase.getPriceCurrencyCode();
            owner.owner.view.setBalance(id, "Trading + Quick Bots", email);
        }
    }
}
