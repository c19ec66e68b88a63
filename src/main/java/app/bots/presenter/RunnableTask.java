/*
 * Runnable that, each time it runs, calls loadTopRanking on the TopRankingPresenter given at
 * construction.
 */
package app.bots.presenter;

class RunnableTask implements Runnable {
    final TopRankingPresenter presenter;

    RunnableTask(TopRankingPresenter topRankingPresenter) {
        this.presenter = topRankingPresenter;
    }

    @Override
    public void run() {
        this.presenter.loadTopRanking();
    }
}
