/*
 * When run, resets the PumpPresenter's trade and then rebuilds its views with initViews, in that
 * order.
 */
package app.bots.presenter;

class RunBotTask implements Runnable {
    final PumpPresenter bot;

    RunBotTask(PumpPresenter pumpPresenter) {
        this.bot = pumpPresenter;
    }

    @Override
    public void run() {
        this.bot.resetTrade();
        this.bot.view.initViews();
    }
}
