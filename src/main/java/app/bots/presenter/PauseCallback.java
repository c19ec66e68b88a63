/*
 * Handles the result of saving a paused trading bot order: a non-null ApiError shows a failure
 * dialog, and the order's row is refreshed in the view either way.
 */
package app.bots.presenter;

import app.feed.contract.ItemContract;
import app.model.error.ApiError;
import app.trading.model.StrategyOrder;

class PauseCallback implements ItemContract.SaveCallback {

    final TradingBotPresenter presenter;
    final StrategyOrder order;

    PauseCallback(TradingBotPresenter presenter, StrategyOrder order) {
        this.presenter = presenter;
        this.order = order;
    }

    @Override
    public void onSave(ApiError error) {
        if (error != null) {
            presenter.view.showAttentionDialog("TradingBot could not be paused!");
        }
        presenter.view.refreshItem(order);
    }

}
