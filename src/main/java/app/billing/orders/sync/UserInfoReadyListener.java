/*
 * A ReadyListener that writes the user's email and device through updateUserEmailAndDevice when it
 * is called, but only while a user is logged in.
 */
package app.billing.orders.sync;

/**
 * When the session is ready, the user's email and this device are written to the user's data.
 */
class UserInfoReadyListener implements SessionManager.ReadyListener {
    final SessionManager owner;

    UserInfoReadyListener(SessionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        if (owner.isLoggedIn()) {
            owner.updateUserEmailAndDevice();
        }
    }
}
