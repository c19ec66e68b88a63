/*
 * Delivers a candle list to SellPresenter2's view. It uses the enhanced chart when append is true
 * and the plain chart otherwise, hiding the matching loading indicator first.
 */
package app.trading.order.presenter;

import app.model.error.ApiError;
import app.trading.callbacks.TradingCallbacks;
import app.trading.model2.Candle;
import java.util.ArrayList;

class PositionsListCallback implements TradingCallbacks.TradeListCallback {

    final SellPresenter2 host;
    final boolean append;

    PositionsListCallback(SellPresenter2 host, boolean append) {
        this.host = host;
        this.append = append;
    }

    @Override
    public void onTrades(ArrayList<Candle> trades, ApiError error) {
        // Visibility follows whether the trade service accepts the current leverage; the error
        // argument is not consulted.
        final boolean visible = host.tradeService.hasLeverage(host.leverage);

        if (append) {
            host.view.hideEnhancedChartLoading();
            host.view.setEnhancedCandleChart(trades, host.leverage, visible);
        } else {
            host.view.hideChartLoading();
            host.view.setCandleChart(trades, host.leverage, visible);
        }
    }
}
