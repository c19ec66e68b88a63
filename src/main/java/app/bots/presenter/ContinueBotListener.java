/*
 * Completes TradingBotPresenter.resumeBot. An error shows an attention dialog, and in every case
 * the order's row is refreshed so the list shows whatever flags the order now carries.
 */
package app.bots.presenter;

import app.feed.contract.ItemContract;
import app.model.error.ApiError;
import app.trading.model.StrategyOrder;

class ContinueBotListener implements ItemContract.DeleteCallback {
    final TradingBotPresenter presenter;
    final StrategyOrder model;

    ContinueBotListener(TradingBotPresenter tradingBotPresenter,StrategyOrder trackingOrder) {
        this.presenter = tradingBotPresenter;
        this.model = trackingOrder;
    }

    @Override
    public void onDelete(ApiError error) {
        if (error != null) {
            this.presenter.view.showAttentionDialog("TradingBot could not be continued!");
        }
        this.presenter.view.refreshItem(this.model);
    }
}
