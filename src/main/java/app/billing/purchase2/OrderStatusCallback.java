package app.billing.purchase2;

import app.billing.callback.PurchaseFlowCallback;
import app.billing.model.AccountInfo;
import app.billing.model.BillingResult;
import app.model.error.ApiError;

class OrderStatusCallback implements PurchaseFlowCallback {

    OrderStatusCallback(MainPresenter presenter, com.android.billingclient.api.SkuDetails purchase, MainPresenter.View2 listener) {
        this.presenter = presenter;
        this.purchase = purchase;
        this.listener = listener;
    }

    private final MainPresenter presenter;
    private final com.android.billingclient.api.SkuDetails purchase;
    private final MainPresenter.View2 listener;

    @Override
    public void onResult(BillingResult result, ApiError error, AccountInfo data) {
        presenter.view.hideProgress();

        if (result != null && !result.getStatus().equalsIgnoreCase(BillingResult.STATUS_OK)) {
            String email = presenter.userManager.getPrimaryEmail();
            if (email == null) email = "";
            final String token = purchase.getPrice() + purchase.getPriceCurrencyCode();
            presenter.view.showOrderNotificationsNotVerified(token, email);
        } else if (data != null) {
            String email = data.getEmail();
            if (email != null && !email.isEmpty()) {
                final String msg = "You have purchased orders notifications but you are logged with the wrong email. Please log with the email you used to make the purchase (" + email + ")";
                presenter.view.showWarning(msg);
            }

            presenter.view.enableOrderNotifications();
        } else {
            if (result != null && result.getStatus().equalsIgnoreCase(BillingResult.STATUS_OK)) {
                String email = presenter.userManager.getPrimaryEmail();
                if (email == null) email = "";
                presenter.view.setPrimaryEmail(email);

                email = presenter.userManager.getSecondaryEmail();
                if (email == null) email = "";
                presenter.view.setSecondaryEmail(email);
                // Verified without account data: the listener is not notified here
                return;
            }

            if (error == null) {
                String email = presenter.userManager.getPrimaryEmail();
                if (email == null) email = "";
                final String token = purchase.getPrice() + purchase.getPriceCurrencyCode();
                presenter.view.showOrderNotificationsNotVerified(token, email);
            } else {
                presenter.view.enableOrderNotifications();
            }
        }

        if (presenter.userManager.isPremium()) {
            presenter.view.showPremiumState();
        }

        if (listener != null) listener.onFinished();
    }
}
