/*
 * Runnable that calls refresh on its GridBotPresenter each time it runs.
 */
package app.bots.presenter;

class RefreshTask implements Runnable {
    final GridBotPresenter owner;

    RefreshTask(GridBotPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refresh();
    }
}
