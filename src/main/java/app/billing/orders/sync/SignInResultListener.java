/*
 * Turns a finished Firebase sign-in task into one onNext item: null on success, or an ApiError
 * built from an empty string and the exception's localized message on failure.
 */
package app.billing.orders.sync;

import app.model.error.ApiError;

class SignInResultListener implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.auth.AuthResult> {
    final EmailSignInSubscriber parent;
    final rx.Subscriber emitter;
    @Override
    public void onComplete(final com.google.android.gms.tasks.Task<com.google.firebase.auth.AuthResult> authResultTask) {
        if (!authResultTask.isSuccessful()) {
            // authResultTask.getException() must be non-null here, because getLocalizedMessage is called on
            // it directly.
            ApiError apiError = new ApiError("", authResultTask.getException().getLocalizedMessage());
            emitter.onNext(apiError);
        } else {
            // A null item means success; no onCompleted follows it.
            emitter.onNext((Object) null);
        }
    }

    SignInResultListener(EmailSignInSubscriber emailSignInSubscriber, rx.Subscriber emitter) {
        this.parent = emailSignInSubscriber;
        this.emitter = emitter;
    }
}
