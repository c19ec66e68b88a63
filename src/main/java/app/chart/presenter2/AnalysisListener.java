/*
 * Receives the candles and price quote that AnalysisPresenter requests through
 * exchangeClient.loadTrades, and pushes both to the presenter's view. It reads the presenter's
 * interval, currency and market fields when the callback runs.
 */
package app.chart.presenter2;

import java.util.ArrayList;

import app.model.error.ApiError;
import app.trading.callbacks.TradingCallbacks;
import app.trading.model2.Candle;
import app.trading.model2.PriceQuote;

class AnalysisListener
    implements TradingCallbacks.TradeListWithTickerCallback
{

    final AnalysisPresenter presenter;

    AnalysisListener( AnalysisPresenter presenter1)
    {
        this.presenter = presenter1;
    }

    @Override
    public void onTradesWithTicker(ArrayList<Candle> candles, PriceQuote quote, ApiError error)
    {
        // Loading ends before the new candles are drawn.
        presenter.view.hideLoading();
        boolean supported = presenter.exchangeClient.isIntervalSupported(presenter.intervalName);
        presenter.view.showCandles(candles, presenter.intervalName, supported, 0);
        // All three stay 0 when quote is null, so the view is still updated, with zeros.
        double priceSpread = 0;
        double bid = 0;
        double ask = 0;
        if(quote != null)
        {
            priceSpread = quote.getLastPrice();
            bid = quote.getBidPrice();
            ask = quote.getAskPrice();
        }
        // Only the BTC/USDT pair gets the single-value display together with the token from
        // getApiKey; every other pair shows last, bid and ask.
        if(presenter.currency.equalsIgnoreCase("BTC") && presenter.market.equalsIgnoreCase("USDT"))
        {
            String key = presenter.getApiKey();
            presenter.view.showLastBigValue(priceSpread, key);
        } else
        {
            presenter.view.showLastValues(priceSpread, bid, ask);
        }
    }
}
