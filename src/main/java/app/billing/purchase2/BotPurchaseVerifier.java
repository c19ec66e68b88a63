/*
 * Handles the result of a billing flow for one SKU by choosing what the owner's view shows: an
 * order detail, a wrong-account warning, a trading label or a hidden trading panel. It reaches the
 * view and the user session through the listener's owner. The stored SkuDetails is used only to
 * build the order id from its price and currency code.
 */
package app.billing.purchase2;

import app.billing.callback.PurchaseFlowCallback;
import app.billing.model.AccountInfo;
import app.billing.model.BillingResult;
import app.model.error.ApiError;

import com.android.billingclient.api.SkuDetails;

class BotPurchaseVerifier implements PurchaseFlowCallback {

    final PurchaseQueryListener presenter;
    final SkuDetails purchase;

    BotPurchaseVerifier(PurchaseQueryListener presenter, SkuDetails purchase) {
        this.presenter = presenter;
        this.purchase = purchase;
    }

    @Override
    public void onFlowResult(
            BillingResult billingSnapshot,
            ApiError error,
            AccountInfo accountInfo) {

        presenter.owner.view.hideProgress();

        // Any non-null snapshot whose type is not TYPE_TRADING shows the order detail. The later
        // branches therefore see either a null snapshot or a trading one.
        if (billingSnapshot != null && !billingSnapshot.getType().equalsIgnoreCase(BillingResult.TYPE_TRADING)) {
            String email = presenter.owner.userSession.getAccountEmail();
            if (email == null) {
                email = "";
            }

            // Joins the formatted price and the currency code with no separator; for example
            // "$4.99" and "USD" give "$4.99USD".
            String orderID = purchase.getPrice() + purchase.getPriceCurrencyCode();
            presenter.owner.view.showOrderDetail(orderID, "Trading + Quick Bots", email);
        } else if (accountInfo != null) {
            if (!accountInfo.getType().equalsIgnoreCase(AccountInfo.TYPE_EMAIL)) {
                String msg = "You have purchased buy and sell orders but you are logged with the wrong email." +
                        " Please log with the email you used to make the purchase (" + accountInfo.getEmail() + ")";
                presenter.owner.view.showDialogMessage(msg);
                presenter.owner.view.hideTradingPanel();
                presenter.owner.userSession.refreshBillingState();
                presenter.owner.view.disableTradingButtons();
            } else {
                presenter.owner.view.hideTradingPanel();
            }
        } else {
            // Reached only when accountInfo is null. A trading snapshot sets the label, a null
            // snapshot with no error shows the order detail, and an error hides the panel.
            if (billingSnapshot != null && billingSnapshot.getType().equalsIgnoreCase(BillingResult.TYPE_TRADING)) {
                presenter.owner.view.setApiKey("Trading + Quick Bots");
            } else if (error == null) {
                String email = presenter.owner.userSession.getAccountEmail();
                if (email == null) {
                    email = "";
                }

                String orderID = purchase.getPrice() + purchase.getPriceCurrencyCode();
                presenter.owner.view.showOrderDetail(orderID, "Trading + Quick Bots", email);
            } else {
                presenter.owner.view.hideTradingPanel();
            }
        }
    }
}
