/*
 * The first step after the auth task finishes. A failed task becomes an ApiError. Otherwise the
 * current user is reloaded, and this attempt is passed on so that later steps reach the same
 * LoginAction and subscriber.
 */
package app.billing.orders.sync;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

import app.model.error.ApiError;

/**
 * A refused sign-in goes to the emitter as an ApiError with the auth message. An accepted one
 * reloads the user before its data is read.
 */
class LoginAttempt implements OnCompleteListener<AuthResult> {
    final LoginAction request;
    final rx.Subscriber emitter;

    LoginAttempt(LoginAction request, rx.Subscriber emitter) {
        this.request = request;
        this.emitter = emitter;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (!task.isSuccessful()) {
            // The ApiError gets an empty first argument and the exception's localized message as
            // its second.
            emitter.onNext(new ApiError("", task.getException().getLocalizedMessage()));
            return;
        }
        FirebaseUser user = request.settings.firebaseAuth.getCurrentUser();
        // The task succeeded but there is no current user, so the chain ends with a plain ApiError
        // and no reload.
        if (user == null) {
            emitter.onNext(new ApiError());
            return;
        }
        // The data read begins only after the reload completes, whatever the reload's outcome,
        // because UserReloadListener never looks at the task's result.
        user.reload().addOnCompleteListener(new UserReloadListener(this));
    }
}
