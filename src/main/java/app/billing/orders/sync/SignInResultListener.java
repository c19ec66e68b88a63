package app.billing.orders.sync;

import app.model.error.ApiError;

/**
 * Turns a sign-in task result into one emitter call: an ApiError on one branch, null on the other.
 */
class SignInResultListener implements b.e.a.a.i.c_2<com.google.firebase.auth.d_2> {
    final EmailSignInSubscriber parent;
    final h.o emitter;
    @Override
    public void a(final b.e.a.a.i.g_2<com.google.firebase.auth.d_2> authResultTask) {
        if (!authResultTask.e()) {
            // authResultTask.a() must be non-null here, because getLocalizedMessage is called on
            // it directly.
            ApiError apiError = new ApiError("", authResultTask.a().getLocalizedMessage());
            emitter.a(apiError);
        } else {
            emitter.a((Object) null);
        }
    }

    SignInResultListener(EmailSignInSubscriber emailSignInSubscriber, h.o emitter) {
        this.parent = emailSignInSubscriber;
        this.emitter = emitter;
    }
}
