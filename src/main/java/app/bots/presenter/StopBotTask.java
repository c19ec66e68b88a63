/*
 * When run, asks the TopActiveBotsPresenter to load its bots again; it holds no other state.
 */
package app.bots.presenter;

class StopBotTask implements Runnable {
    final TopActiveBotsPresenter host;

    StopBotTask(TopActiveBotsPresenter topActiveBotsPresenter) {
        this.host = topActiveBotsPresenter;
    }

    @Override
    public void run() {
        this.host.loadBots();
    }
}
