/*
 * Links the user reload to the data read. The reload task's outcome is never checked, and the
 * user's snapshot goes to a new DataManager built on this listener.
 */
package app.billing.orders.sync;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Once the signed-in user is reloaded, its data is read from the database.
 */
class UserReloadListener implements OnCompleteListener<Void> {
    final LoginAttempt attempt;

    UserReloadListener(LoginAttempt attempt) {
        this.attempt = attempt;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // A failed reload still starts the data read, because the task is not inspected.
        attempt.request.settings.listenUser(new DataManager(this));
    }
}
