/*
 * After eight seconds, flags the check as done so a late refresh skips it, then runs the check.
 */
package app.update.impl;

class UpdateTimeoutTask implements Runnable {
    final UpdatePresenter owner;

    UpdateTimeoutTask(UpdatePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.updateChecked = true;
        this.owner.checkUpdate();
    }
}
