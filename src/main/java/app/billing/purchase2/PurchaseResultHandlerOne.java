/*
 * Updates the account screen after a purchase flow for the bot pack product. It picks one outcome
 * from the billing result, the error and the account info. It then shows trading as enabled when
 * the session reports the bot pack as bought.
 */
package app.billing.purchase2;

import com.android.billingclient.api.SkuDetails;

import app.billing.callback.PurchaseFlowCallback;
import app.billing.model.AccountInfo;
import app.billing.model.BillingResult;
import app.model.error.ApiError;

class PurchaseResultHandlerOne implements PurchaseFlowCallback {
    final AccountPresenter presenter;
    final SkuDetails purchase;

    PurchaseResultHandlerOne(AccountPresenter presenter, SkuDetails purchase) {
        this.presenter = presenter;
        this.purchase = purchase;
    }

    @Override
    public void onFlowResult(BillingResult r, ApiError error, AccountInfo accountInfo) {

        // Runs first on every call, whatever branch follows.
        this.presenter.view.refreshOrders();

        // Branch order matters: a non-active result wins over account info, so the later branches
        // see r as null or active. The label joins price and currency code with no space, so a
        // price of 4.99 with code USD gives 4.99USD.
        if (r != null && !r.getStatus().equalsIgnoreCase(BillingResult.STATUS_ACTIVE)) {
            String bot = this.presenter.userSession.getBotPackName();
            if (bot == null)
                bot = "";
            String name = this.purchase.getPrice() + this.purchase.getPriceCurrencyCode();
            this.presenter.view.setTradingPairs(name, bot);
        } else if (accountInfo != null) {
            String sessionEmail = accountInfo.getEmail();
            if (sessionEmail != null && !sessionEmail.isEmpty()) {
                String message = "You have purchased extension pack 1 but you are logged with the wrong email. " +
                  "Please log with the email you used to make the purchase ("+sessionEmail+")";
                this.presenter.view.showDialogMessage(message);
            }
            this.presenter.view.showWrongEmailNotice();
        } else if (r != null && r.getStatus().equalsIgnoreCase(BillingResult.STATUS_ACTIVE)) {
            this.presenter.view.showPurchaseSuccess();
        } else if (error == null) {
            String bot = this.presenter.userSession.getBotPackName();
            if (bot == null)
                bot = "";
            String name = this.purchase.getPrice() + this.purchase.getPriceCurrencyCode();
            this.presenter.view.setTradingPairs(name, bot);
        } else {
            this.presenter.view.showWrongEmailNotice();
        }

        if (this.presenter.userSession.isBotPackPurchased()) {
            this.presenter.view.showTradingEnabled();
        }
    }
}
