/*
 * The step in the sign-in chain between reading the user's data and checking access.
 * UserReloadListener creates it, SessionManager.listenUser passes the user's snapshot to onConfig,
 * and it reaches the session and the subscriber through parent.attempt.request and
 * parent.attempt.emitter.
 */
package app.billing.orders.sync;

import com.google.firebase.database.DataSnapshot;

import app.model.error.ApiError;

/**
 * Receives the signed-in user's data and hands it to AuthStateListener, which checks access. A
 * sign-in that passes keeps this device as the last one seen; an unreadable user node ends the
 * sign-in with an ApiError.
 */
class DataManager implements SessionManager.ConfigCallback {
    final UserReloadListener parent;

    DataManager(UserReloadListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfig(DataSnapshot snapshot) {
        // A null snapshot is what SnapshotListener passes when a read is cancelled. The session is
        // logged out before the subscriber gets the ApiError.
        if (snapshot == null) {
            parent.attempt.request.settings.logout();
            parent.attempt.emitter.onNext(new ApiError());
            return;
        }
        new AuthStateListener(this).onConfig(snapshot);
        SessionManager settings = parent.attempt.request.settings;
        // This test runs after AuthStateListener.onConfig has returned, so the device id is
        // written only if the session is still logged in after that check.
        if (settings.isLoggedIn()) {
            settings.setLllll(settings.deviceId);
        }
    }
}
