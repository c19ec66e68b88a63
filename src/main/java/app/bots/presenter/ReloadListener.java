/*
 * Forwards a refresh notification to its MainBotsPresenter, which then shows its grids or the
 * empty state.
 */
package app.bots.presenter;

import app.billing.callback.RefreshCallback;

class ReloadListener implements RefreshCallback {
    final MainBotsPresenter owner;

    ReloadListener(MainBotsPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public void onRefresh() {
        owner.showGridsOrEmpty();
    }
}
