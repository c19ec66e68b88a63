package app.billing.orders.sync;

import android.app.Activity;
import app.model.error.ApiError;

/**
 * Each subscription starts a new sign-in with the email and password captured at construction. The
 * result reaches sub through SignInResultListener.
 */
class EmailSignInSubscriber implements h.g_2.a_2<ApiError> {
    final SessionManager settings;
    final String email;
    final String password;
    final Activity activity;
    @Override
    public void a(final h.o<? super ApiError> sub) {
        // The activity is passed along with the listener, so it must be the one the sign-in is
        // tied to.
        this.settings.firebaseAuth.a(email, password)
                .a(activity, new SignInResultListener(this, sub));
    }

    EmailSignInSubscriber(SessionManager sessionManager, String email, String password, Activity activity) {
        this.settings = sessionManager;
        this.email = email;
        this.password = password;
        this.activity = activity;
    }
}
