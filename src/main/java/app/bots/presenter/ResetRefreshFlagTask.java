/*
 * Clears TopRankingPresenter's refreshPending flag, ending the one-second window in which
 * loadTopRanking ignores calls.
 */
package app.bots.presenter;

class ResetRefreshFlagTask implements Runnable {
    final TopRankingPresenter owner;

    ResetRefreshFlagTask(TopRankingPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshPending = false;
    }
}
