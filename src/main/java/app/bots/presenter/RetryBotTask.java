/*
 * Posted by RetryStartCallback two seconds after it receives a null error; running it closes the
 * owning NewTradingBotPresenter.
 */
package app.bots.presenter;

class RetryBotTask implements Runnable {
    final RetryStartCallback callback;

    RetryBotTask(RetryStartCallback retryStartCallback) {
        this.callback = retryStartCallback;
    }

    @Override
    public void run() {
        this.callback.owner.close();
    }
}
