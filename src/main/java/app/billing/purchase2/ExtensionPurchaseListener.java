/*
 * Turns the outcome of the extension-pack purchase flow into view calls on MainPresenter, reading
 * its view and userManager fields directly. Every outcome first refreshes the orders list, then
 * exactly one branch runs. Finally the trading-enabled notice is shown whenever
 * userManager.shouldShowAccountHint is true, whichever branch ran.
 */
package app.billing.purchase2;

import app.billing.callback.PurchaseFlowCallback;
import app.billing.model.AccountInfo;
import app.billing.model.BillingResult;
import app.model.error.ApiError;

import com.android.billingclient.api.SkuDetails;

class ExtensionPurchaseListener implements PurchaseFlowCallback {

    final MainPresenter owner;
    final SkuDetails purchase;

    ExtensionPurchaseListener(MainPresenter p, SkuDetails u) {
        owner = p;
        purchase = u;
    }

    @Override
    public void onFlowResult(BillingResult type, ApiError error, AccountInfo purchaser) {
        owner.view.refreshOrders();
        // Branches are tested in order, so a non-null result whose type is not CODE_TRADING wins
        // even when a purchaser or an error is also present. A CODE_TRADING result that arrives
        // with a purchaser goes to the purchaser branch, not to success.
        if (type != null && !type.getType().equalsIgnoreCase(BillingResult.CODE_TRADING)) {
            String email = owner.userManager.getPurchaseEmail();
            String e = email == null ? "" : email;
            // Price and currency code are joined with no separator. For example, "$1.99" and "USD"
            // give "$1.99USD".
            String o = purchase.getPrice() + purchase.getPriceCurrencyCode();
            owner.view.setTradingPairs(o, e);
        }
        else if (purchaser != null) {
            String email = purchaser.getEmail();
            if (email != null && !email.isEmpty()) {
                String message = "You have purchased extension pack 1 " +
                        "but you are logged with the wrong email. Please log with the email you used " +
                        "to make the purchase (" + email + ")";
                owner.view.showDialogMessage(message);
            }
            // Any non-null purchaser reaches this notice, including one with an empty email for
            // which no dialog was shown.
            owner.view.showWrongEmailNotice();
        }
        else if (type != null && type.getType().equalsIgnoreCase(BillingResult.CODE_TRADING)) {
            owner.view.showPurchaseSuccess();
        }
        else if (error == null) {
            String email = owner.userManager.getPurchaseEmail();
            String e = email == null ? "" : email;
            String o = purchase.getPrice() + purchase.getPriceCurrencyCode();
            owner.view.setTradingPairs(o, e);
        }
        else {
            owner.view.showWrongEmailNotice();
        }

        if (owner.userManager.shouldShowAccountHint()) {
            owner.view.showTradingEnabled();
        }
    }
}
