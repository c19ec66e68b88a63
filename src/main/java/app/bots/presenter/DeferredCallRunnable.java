/*
 * A Runnable that calls loadPairs on the stored NewBotPresenter each time it runs.
 */
package app.bots.presenter;

class DeferredCallRunnable implements Runnable {
    final NewBotPresenter target;

    DeferredCallRunnable(NewBotPresenter target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.loadPairs();
    }
}
