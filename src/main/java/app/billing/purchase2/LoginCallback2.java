/*
 * Reacts to the end of a login sync. On error it clears the password and shows a toast. On success
 * it either finishes the login or, when the user manager still reports no login, asks the user to
 * verify the account.
 */
package app.billing.purchase2;

import app.billing.callback.PurchaseSyncCallback;
import app.model.error.ApiError;

class LoginCallback2 implements PurchaseSyncCallback {

    LoginCallback2(MainPresenter presenter, String email) {
        this.presenter = presenter;
        this.email = email;
    }

    private final MainPresenter presenter;
    private final String email;

    @Override
    public void onSync(ApiError error) {
        presenter.view.hideProgress();

        if (error != null) {
            String msg = error.getMessage();
            // Two known error messages are replaced with readable text, and any other message is
            // shown as it came.
            if (msg.equalsIgnoreCase("1234567")) {
                msg = "Can't login. Too many devices using this account already. Please contact support team.";
            } else if (msg.equalsIgnoreCase("123456")) {
                msg = "Can't login with this account";
            }
            presenter.view.clearPassword();
            presenter.view.showToast(msg);
        } else {
            if (presenter.userManager.isLoggedIn()) {
                // Reached only when the sync succeeded and a login is reported, so the analytics
                // login event carries the email given to the constructor.
                final com.crashlytics.android.answers.Answers answers = com.crashlytics.android.answers.Answers.getInstance();

                final com.crashlytics.android.answers.AnswersEvent<com.crashlytics.android.answers.LoginEvent> event = new com.crashlytics.android.answers.LoginEvent();
                event.putCustomAttribute("email", email);
                answers.logLogin((com.crashlytics.android.answers.LoginEvent) event);

                presenter.showUserEmail();
                presenter.view.showSubscriptionExpired();
                presenter.refreshPurchases();

                // The login state is saved after the purchase refresh is requested and before the
                // activity rebuilds its presenter.
                presenter.userManager.saveLoginState();

                presenter.activity.refreshPresenter();
            } else {
                presenter.showVerifyAccountPrompt();
            }
        }
    }
}
