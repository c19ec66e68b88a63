/*
 * Delayed branch of LoginCheckTask: after its 2000 ms wait, it creates the bot from the saved
 * email without rechecking the settings.
 */
package com.zalvelio.forbittrex.modules.main.presentation.contract.presenter;

class RetryLoginTask implements Runnable {
    final LoginCheckTask task;

    RetryLoginTask(LoginCheckTask loginCheckTask) {
        this.task = loginCheckTask;
    }

    @Override
    public void run() {
        this.task.presenter.createBotFromSignal(this.task.email);
    }
}
