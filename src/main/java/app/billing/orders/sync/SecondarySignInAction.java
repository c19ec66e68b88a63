/*
 * Signs into a second, named FirebaseApp with its own FirebaseAuth. The outcome is reported as a
 * null item or an ApiError, the same contract as the main sign-in. Apart from storing the app and
 * auth handles on SessionManager, it reads no user data and changes no other session state.
 * SecondarySignInSubscriber is the kind of subscriber that ignores this outcome.
 */
package app.billing.orders.sync;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import app.model.error.ApiError;

/**
 * Signs the premium bots user into the bots app ("tbDatabase") with the same email and password,
 * so that its bots can be read there.
 */
class SecondarySignInAction implements rx.Observable.OnSubscribe<ApiError> {
    final SessionManager settings;
    final String email;
    final String password;
    final Activity activity;

    SecondarySignInAction(SessionManager sessionManager, String email, String password, Activity activity) {
        this.settings = sessionManager;
        this.email = email;
        this.password = password;
        this.activity = activity;
    }

    @Override
    public void call(final rx.Subscriber<? super ApiError> subscriber) {
        // FirebaseApp.getInstance throws when no app with this name has been initialized, so that
        // app must be set up before anyone subscribes.
        settings.firebaseApp = FirebaseApp.getInstance("tbDatabase");
        // Both handles are written to SessionManager on every subscription, replacing any handles
        // stored before.
        settings.secondaryAuth = FirebaseAuth.getInstance(settings.firebaseApp);
        settings.secondaryAuth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // A null item means the second sign-in succeeded; a failure carries
                            // the auth exception's localized message.
                            subscriber.onNext(null);
                        } else {
                            subscriber.onNext(new ApiError("", task.getException().getLocalizedMessage()));
                        }
                    }
                });
    }
}
