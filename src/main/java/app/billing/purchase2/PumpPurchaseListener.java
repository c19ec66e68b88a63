/*
 * Turns the result of the pump purchase check, started by PurchaseStateListener, into view calls
 * on the MainPresenter reached through owner.presenter. Every result first refreshes orders, then
 * the first matching branch runs. Detail branches use the login email and the SKU's price under
 * the label "Trading + Quick Bots".
 */
package app.billing.purchase2;

import app.billing.callback.PurchaseFlowCallback;
import app.billing.model.AccountInfo;
import app.billing.model.BillingResult;
import app.model.error.ApiError;

import com.android.billingclient.api.SkuDetails;

class PumpPurchaseListener implements PurchaseFlowCallback {

    final PurchaseStateListener owner;
    final SkuDetails purchase;

    PumpPurchaseListener(PurchaseStateListener g, SkuDetails p) {
        owner = g;
        purchase = p;
    }

    @Override
    public void onFlowResult(BillingResult type, ApiError error, AccountInfo purchaser) {
        owner.presenter.view.refreshOrders();
        // A non-null result that is not CODE_TRADING takes priority over both purchaser and error.
        if (type != null && !type.getType().equalsIgnoreCase(BillingResult.CODE_TRADING)) {
            String email = owner.presenter.userManager.getLoginEmail();
            String e = email == null ? "" : email;
            // Price and currency code are joined with no separator, and a null login email becomes
            // "".
            String o = purchase.getPrice() + purchase.getPriceCurrencyCode();
            owner.presenter.view.showOrderDetail(o, "Trading + Quick Bots", e);
        }
        else if (purchaser != null) {
            // A purchaser whose type is not TYPE_EMAIL (compared ignoring case) gets four calls in
            // this order: the dialog, hiding the trading panel, a billing-state refresh, and
            // disabling the trading buttons. A TYPE_EMAIL purchaser counts as success.
            if (!purchaser.getType().equalsIgnoreCase(AccountInfo.TYPE_EMAIL)) {
                String message = "You have purchased buy and sell orders " +
                        "but you are logged with the wrong email. Please log with the email you used " +
                        "to make the purchase (" + purchaser.getEmail() + ")";
                owner.presenter.view.showDialogMessage(message);
                owner.presenter.view.hideTradingPanel();
                owner.presenter.userManager.refreshBillingState();
                owner.presenter.view.disableTradingButtons();
            }
            else {
                owner.presenter.view.showPurchaseSuccess();
            }
        }
        else if (type != null && type.getType().equalsIgnoreCase(BillingResult.CODE_TRADING)) {
            // With no purchaser, a CODE_TRADING result only sets the label through setApiKey; no
            // detail is shown.
            owner.presenter.view.setApiKey("Trading + Quick Bots");
        }
        else if (error == null) {
            String email = owner.presenter.userManager.getLoginEmail();
            String e = email == null ? "" : email;
            String o = purchase.getPrice() + purchase.getPriceCurrencyCode();
            owner.presenter.view.showOrderDetail(o, "Trading + Quick Bots", e);
        }
        else {
            owner.presenter.view.showPurchaseSuccess();
        }
    }
}
