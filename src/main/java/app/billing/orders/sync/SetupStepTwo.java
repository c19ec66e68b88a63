/*
 * Handles the account snapshot. When SessionManager reports no access error, it loads the profile,
 * records access, open and version data, reads the account sections along with the shared, order
 * and purchase state, and refreshes the notification token. Bot sync and a delayed device-id save
 * follow. An access error logs the user out instead.
 */
package app.billing.orders.sync;

import android.os.Handler;
import com.google.firebase.database.DataSnapshot;

class SetupStepTwo implements SessionManager.ConfigCallback {
    final SessionManager owner;

    SetupStepTwo(SessionManager sessionManager) {
        this.owner = sessionManager;
    }

    @Override
    public void onConfig(DataSnapshot dataSnapshot) {
        if (SessionManager.getAccessError(this.owner, dataSnapshot) == null) {
            SessionManager.readProfile(this.owner, dataSnapshot);
            // The records are written after readProfile, so they come after the profile fields are
            // loaded.
            this.owner.recordLastAccess();
            this.owner.recordOpens();
            this.owner.recordAppVersion();
            SessionManager.readAccountSettings(this.owner, dataSnapshot);
            SessionManager.readAccountLimits(this.owner, dataSnapshot);
            SessionManager.readAccountFlags(this.owner, dataSnapshot);
            SessionManager.readAccountExtras(this.owner, dataSnapshot);
            SessionManager.readAccountOffers(this.owner, dataSnapshot);
            SessionManager.readAccountNotices(this.owner, dataSnapshot);
            SessionManager.readAccountStats(this.owner, dataSnapshot);
            SessionManager.readSharedSettings(this.owner, dataSnapshot);
            SessionManager.readOrderState(this.owner, dataSnapshot);
            SessionManager.readPurchaseState(this.owner, dataSnapshot);
            this.owner.updateNotifToken();
            // This is the only place where a logout can follow a successful read: a premium bot
            // account that is not logged in after prepareBotSync is logged out.
            if (this.owner.isTbBotsPremium()) {
                this.owner.prepareBotSync();
                if (!this.owner.isLoggedIn()) {
                    this.owner.logout();
                }
            }
            // new Handler() binds to the calling thread's Looper, so this callback must run on a
            // thread that has one. DeviceIdSaveTask runs 3000 ms later, even when the logout above
            // has already happened.
            new Handler().postDelayed(new DeviceIdSaveTask(this.owner), 3000L);
            return;
        }
        this.owner.logout();
    }
}
