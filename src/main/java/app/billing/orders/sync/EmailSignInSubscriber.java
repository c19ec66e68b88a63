/*
 * On subscription, signs in through Firebase Auth with the stored email and password and passes
 * the subscriber to SignInResultListener, which emits the outcome.
 */
package app.billing.orders.sync;

import android.app.Activity;
import app.model.error.ApiError;

class EmailSignInSubscriber implements rx.Observable.OnSubscribe<ApiError> {
    final SessionManager settings;
    final String email;
    final String password;
    final Activity activity;
    @Override
    public void call(final rx.Subscriber<? super ApiError> sub) {
        // The listener is scoped to activity, so it runs on the main thread and is removed if that
        // activity stops before the task completes.
        this.settings.firebaseAuth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(activity, new SignInResultListener(this, sub));
    }

    EmailSignInSubscriber(SessionManager sessionManager, String email, String password, Activity activity) {
        this.settings = sessionManager;
        this.email = email;
        this.password = password;
        this.activity = activity;
    }
}
