/*
 * Wraps the auth client's reset-mail request in an rx OnSubscribe. Each subscription sends one
 * request, and the completion listener reports to that subscriber only. Success is a null item,
 * not onCompleted, the same contract the sign-in actions use.
 */
package app.billing.orders.sync;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.model.error.ApiError;

/**
 * Asks for a password reset mail; the subscriber gets null, or an ApiError with the auth message.
 */
class PasswordResetAction implements rx.Observable.OnSubscribe<ApiError> {
    final SessionManager settings;
    final String email;

    PasswordResetAction(SessionManager sessionManager, String email) {
        this.settings = sessionManager;
        this.email = email;
    }

    @Override
    public void call(final rx.Subscriber<? super ApiError> subscriber) {
        settings.firebaseAuth.sendPasswordResetEmail(email).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    // null is the success item: subscribers receive either null or an ApiError,
                    // and nothing else.
                    subscriber.onNext(null);
                } else {
                    subscriber.onNext(new ApiError("", task.getException().getLocalizedMessage()));
                }
            }
        });
    }
}
