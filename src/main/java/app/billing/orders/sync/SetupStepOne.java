package app.billing.orders.sync;

import b.e.b.b.c_2;

class SetupStepOne implements SessionManager.ConfigCallback {
    final SessionManager owner;

    SetupStepOne(SessionManager sessionManager) {
        this.owner = sessionManager;
    }

    @Override
    public void onConfig(c_2 dataSnapshot) {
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
        this.owner.logout();
    }
}
