/*
 * Posted by RetryErrorCallback; when run, it closes that callback's NewTradingBotPresenter.
 */
package app.bots.presenter;

class RetryStartTask implements Runnable {
    final RetryErrorCallback owner;

    RetryStartTask(RetryErrorCallback retryErrorCallback) {
        this.owner = retryErrorCallback;
    }

    @Override
    public void run() {
        this.owner.owner.close();
    }
}
