/*
 * Receives the candle list that TimeChartPresenter requests and shows it with the presenter's
 * current intervalName, whether exchangeClient supports that interval, and candleCount, which is 0
 * until refreshOrPause has loaded it.
 */
package app.chart.presenter2;

import java.util.ArrayList;

import app.model.error.ApiError;
import app.trading.callbacks.TradingCallbacks;
import app.trading.model2.Candle;

class TimeChartListener
    implements TradingCallbacks.TradeListCallback
{
    final TimeChartPresenter presenter;

    TimeChartListener( TimeChartPresenter presenter)
    {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onTrades(ArrayList<Candle> candles, ApiError error)
    {
        // Loading ends before the new candles are drawn.
        presenter.view.hideLoading();
        boolean supported = presenter.exchangeClient.isIntervalSupported(presenter.intervalName);
        presenter.view.showCandles(candles, presenter.intervalName, supported, presenter.candleCount);
    }
}
