/*
 * Starts the sign-in chain on each subscription. call() runs start() and hands the resulting task
 * to LoginAttempt, which carries this action and the subscriber on to UserReloadListener and
 * DataManager. A subclass changes only start(), as RegisterAction does, and keeps the rest of the
 * chain.
 */
package app.billing.orders.sync;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

import app.model.error.ApiError;

/**
 * Signs the user in with email and password. On success the user's data is read and checked
 * (LoginAttempt, UserReloadListener, DataManager, AuthStateListener); the subscriber gets null, or
 * the ApiError that stopped the sign-in.
 */
class LoginAction implements rx.Observable.OnSubscribe<ApiError> {
    final SessionManager settings;
    final String email;
    final String password;
    final Activity activity;

    LoginAction(SessionManager sessionManager, String email, String password, Activity activity) {
        this.settings = sessionManager;
        this.email = email;
        this.password = password;
        this.activity = activity;
    }

    /**
     * The only step that differs between signing in and registering. Both return a
     * Task<AuthResult> that LoginAttempt reads the same way.
     */
    Task<AuthResult> start() {
        return this.settings.firebaseAuth.signInWithEmailAndPassword(email, password);
    }

    @Override
    public void call(rx.Subscriber<? super ApiError> subscriber) {
        // The listener is registered with the activity, so under the Play services Task API it is
        // removed when that activity stops.
        start().addOnCompleteListener(activity, new LoginAttempt(this, subscriber));
    }
}
