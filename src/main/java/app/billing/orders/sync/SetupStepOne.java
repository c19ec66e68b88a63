/*
 * Handles the first startup snapshot. If SessionManager finds no access error in it, the startup
 * settings, limits, flags, shared settings, order state, purchase state and extras are read from
 * it into SessionManager in that fixed sequence. Otherwise the session is logged out.
 */
package app.billing.orders.sync;

import com.google.firebase.database.DataSnapshot;

class SetupStepOne implements SessionManager.ConfigCallback {
    final SessionManager owner;

    SetupStepOne(SessionManager sessionManager) {
        this.owner = sessionManager;
    }

    @Override
    public void onConfig(DataSnapshot dataSnapshot) {
        if (SessionManager.getAccessError(this.owner, dataSnapshot) == null) {
            SessionManager.readStartupSettings(this.owner, dataSnapshot);
            SessionManager.readStartupLimits(this.owner, dataSnapshot);
            SessionManager.readStartupFlags(this.owner, dataSnapshot);
            SessionManager.readSharedSettings(this.owner, dataSnapshot);
            SessionManager.readOrderState(this.owner, dataSnapshot);
            SessionManager.readPurchaseState(this.owner, dataSnapshot);
            SessionManager.readStartupExtras(this.owner, dataSnapshot);
            return;
        }
        // Any access error ends the session without reading the snapshot.
        this.owner.logout();
    }
}
