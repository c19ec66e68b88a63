/*
 * Hands a freshly loaded candle list to the trading presenter's view, choosing between two view
 * methods by the flag fixed at construction and passing along the presenter's current chart
 * period.
 */
package app.trading.order.presenter;

import app.model.error.ApiError;
import app.trading.callbacks.TradingCallbacks;
import app.trading.model2.Candle;

import java.util.ArrayList;

/**
 * Candles for the legacy buy tab's chart; active selects the enhanced chart.
 */
class TradesCallback implements TradingCallbacks.TradeListCallback {
    final TradingPresenter presenter;
    final boolean active;

    TradesCallback(TradingPresenter presenter, boolean active) {
        this.presenter = presenter;
        this.active = active;
    }

    @Override
    public void onTrades(ArrayList<Candle> trades, ApiError error) {
        // With no view attached the candles are dropped; the error argument is never read, so a
        // failed load still calls the view with whatever list arrived.
        if (presenter.view != null) {
            boolean allowed = presenter.chartService.isPercentAllowed(presenter.chartPeriod);
            if (active) {
                presenter.view.showRows(trades, presenter.chartPeriod, allowed);
            } else {
                presenter.view.showGroup(trades, presenter.chartPeriod, allowed);
            }
        }
    }
}
