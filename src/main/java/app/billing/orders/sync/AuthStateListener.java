/*
 * Handles a config DataSnapshot during a sign-in attempt. It stores the snapshot in the request's
 * settings and then checks it for an ApiError. With no error it continues through handleSignIn,
 * passing the emitter, email, password and activity. With an error it logs out and emits that
 * error.
 */
package app.billing.orders.sync;

import app.model.error.ApiError;

class AuthStateListener implements SessionManager.ConfigCallback {
    final DataManager outer;
    @Override
    public void onConfig(final com.google.firebase.database.DataSnapshot snapshot) {
        // The snapshot is stored before the error check, so it is kept even when this attempt then
        // fails.
        SessionManager.storeSnapshot(outer.parent.attempt.request.settings, snapshot);
        ApiError apiError = SessionManager.getApiError(outer.parent.attempt.request.settings, snapshot);
        if (apiError == null) {
            SessionManager manager = outer.parent.attempt.request.settings;
            DataManager manager1 = outer;
            manager.handleSignIn(
                    manager1.parent.attempt.emitter, snapshot,
                    manager1.parent.attempt.request.email,
                    manager1.parent.attempt.request.password, manager1.parent.attempt.request.activity);
        } else {
            outer.parent.attempt.request.settings.logout();
            outer.parent.attempt.emitter.onNext(apiError);
        }
    }

    AuthStateListener(final DataManager outer) {
        this.outer = outer;
    }
}
