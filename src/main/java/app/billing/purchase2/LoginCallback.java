/*
 * Reacts to the end of a login sync for the account presenter. The orders view is refreshed first.
 * A successful call with a logged-in session then logs a login event carrying the entered email,
 * shows and refreshes the account, saves the login and asks the activity to update its presenter.
 * An error becomes a toast instead.
 */
package app.billing.purchase2;

import app.billing.callback.PurchaseSyncCallback;
import app.model.error.ApiError;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.AnswersEvent;

/**
 * Login catched by presenter
 */
class LoginCallback implements PurchaseSyncCallback {
    final AccountPresenter owner;
    /**
     * The email is kept only to tag the login analytics event.
     */
    final String email;
    LoginCallback(AccountPresenter accountPresenter, String email) {
        this.owner = accountPresenter;
        this.email = email;
    }

    @Override
    public void onSync(ApiError error) {
        owner.view.refreshOrders();
        // No error but no logged-in session only asks to verify the account; the form stays shown.
        if (error == null) {
            if (owner.userSession.isLoggedIn()) {
                Answers answers = Answers.getInstance();
                AnswersEvent<LoginEvent> event = new LoginEvent();
                event.putCustomAttribute("email", email);
                answers.logLogin((LoginEvent) event);
                owner.showUserEmail();
                owner.view.showSubscriptionExpired();
                owner.refreshAccount();
                owner.userSession.saveLogin();
                owner.activity.updatePresenter();
            } else {
                owner.showVerifyAccountPrompt();
            }
        } else {
            String msg = error.getMessage();
            // Two fixed message values are swapped for readable text, ignoring case; any other
            // message reaches the toast unchanged.
            if (msg.equalsIgnoreCase("1234567")) {
                msg = "Can't login. Too many devices using this account already. Please contact support team.";
            }
            if (msg.equalsIgnoreCase("123456")) {
                msg = "Can't login with this account";
            }
            // The password is cleared before the error appears.
            owner.view.clearPassword();
            owner.view.showToast(msg);
        }
    }
}
