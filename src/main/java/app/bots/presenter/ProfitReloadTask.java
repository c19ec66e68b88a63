package app.bots.presenter;

/**
 * Delayed reload of the Top Profit bots
 */

class ProfitReloadTask implements Runnable {

    /**
     * Posted by scheduleRefresh to reload after a 200 ms delay.
     */
    final TopProfitBotsPresenter presenter;

    ProfitReloadTask(TopProfitBotsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // Goes through the loadBots throttle, so it is skipped if a load started within the last
        // second.
        presenter.loadBots();
    }
}
