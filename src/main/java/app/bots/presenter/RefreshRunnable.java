/*
 * When run, makes the presenter's activity show the bots section; TopBotsPresenter.onResume posts
 * it after 300 ms.
 */
package app.bots.presenter;

class RefreshRunnable implements Runnable {
    final TopBotsPresenter ranking;

    RefreshRunnable(TopBotsPresenter presenter) {
        this.ranking = presenter;
    }

    @Override
    public void run() {
        this.ranking.activity.showBotsSection();
    }
}
