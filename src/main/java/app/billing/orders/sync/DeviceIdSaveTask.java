/*
 * A Runnable that writes the session's deviceId through setLllll, and does nothing while no user
 * is logged in.
 */
package app.billing.orders.sync;

/**
 * Keeps this device's id as the last one seen, so that the next start does not sign the user out
 * (SessionManager.checkDeviceChanged).
 */
class DeviceIdSaveTask implements Runnable {
    final SessionManager owner;

    DeviceIdSaveTask(SessionManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.isLoggedIn()) {
            owner.setLllll(owner.deviceId);
        }
    }
}
