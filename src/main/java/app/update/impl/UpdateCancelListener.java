/*
 * Receives the billing refresh result. If the eight-second timeout has not yet run, it cancels the
 * timeout, refreshes the view and schedules the update check one second later.
 */
package app.update.impl;

import android.os.Handler;

import app.billing.callback.RefreshCallback;

class UpdateCancelListener implements RefreshCallback {
    final UpdatePresenter owner;
    final Handler handler;
    final Runnable timeoutTask;

    UpdateCancelListener(UpdatePresenter owner, Handler handler, Runnable timeoutTask) {
        this.owner = owner;
        this.handler = handler;
        this.timeoutTask = timeoutTask;
    }

    @Override
    public void onRefresh() {
        // Solo si el timeout aún no se ha disparado
        if (!this.owner.updateChecked && this.handler != null && this.timeoutTask != null) {
            // Removing the pending timeout keeps it from running a second check.
            this.handler.removeCallbacks(this.timeoutTask);
            this.owner.notifyView();
            (new Handler()).postDelayed(new UpdateCheckTask(this), 1000L);
        }

    }
}
