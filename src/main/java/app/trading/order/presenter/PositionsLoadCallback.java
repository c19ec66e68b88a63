/*
 * Passes a received candle list to one of two SellPresenter charts, chosen by the useMargin flag
 * fixed at construction. The presenter's default percent and whether the order service allows that
 * percent go along with it. apiError is not examined, so the chart receives trades exactly as
 * delivered, including null.
 */
package app.trading.order.presenter;

import app.model.error.ApiError;
import app.trading.callbacks.TradingCallbacks;
import app.trading.model2.Candle;

import java.util.ArrayList;

class PositionsLoadCallback implements TradingCallbacks.TradeListCallback {
    final SellPresenter owner;
    final boolean useMargin;

    PositionsLoadCallback(SellPresenter owner, boolean useMargin) {
        this.owner = owner;
        this.useMargin = useMargin;
    }

    @Override
    public void onTrades(ArrayList<Candle> trades, ApiError apiError) {
        boolean allowed = owner.orderService.isPercentAllowed(owner.defaultPercent);
        if (useMargin) {
            owner.view.hideEnhancedChartLoading();
            owner.view.setEnhancedCandleChart(trades, owner.defaultPercent, allowed);
        } else {
            owner.view.hideChartLoading();
            owner.view.setCandleChart(trades, owner.defaultPercent, allowed);
        }
    }
}
