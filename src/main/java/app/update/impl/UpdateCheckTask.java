/*
 * Runs the presenter's update check after the post-refresh delay, reaching the presenter through
 * the cancel listener's owner.
 */
package app.update.impl;

class UpdateCheckTask implements Runnable {
    final UpdateCancelListener owner;

    UpdateCheckTask(UpdateCancelListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.checkUpdate();
    }
}
