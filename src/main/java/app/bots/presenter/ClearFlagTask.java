/*
 * When run, clears the loading flag of its TopActiveBotsPresenter and touches nothing else.
 */
package app.bots.presenter;

class ClearFlagTask implements Runnable {
    final TopActiveBotsPresenter host;

    ClearFlagTask(TopActiveBotsPresenter topActiveBotsPresenter) {
        this.host = topActiveBotsPresenter;
    }

    @Override
    public void run() {
        this.host.loading = false;
    }
}
