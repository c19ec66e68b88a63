/*
 * Turns a finished trade load into updates on the presenter's view. The chart is cleared and
 * redrawn for the presenter's interval, loading is hidden, and then prices are shown in a format
 * chosen by currency.
 */
package app.chart.presenter;

import app.model.error.ApiError;
import app.trading.callbacks.TradingCallbacks;
import app.trading.model2.Candle;
import app.trading.model2.PriceQuote;

import java.util.ArrayList;

class ChartDataCallback implements TradingCallbacks.TradeListWithTickerCallback {

    final ChartPresenter presenter;

    ChartDataCallback(ChartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTradesWithTicker(ArrayList<Candle> tradeList,
                                   PriceQuote priceQuote,
                                   ApiError apiError) {

        presenter.view.clearChart();
        boolean isSupported = presenter.repository.isIntervalSupported(presenter.interval);
        presenter.view.showChart(tradeList, presenter.interval, isSupported);
        // The loading view shown by refresh is hidden once the chart has its data.
        presenter.view.hideLoading();

        double spread = 0.00;
        double bid = 0.00;
        double ask = 0.00;

        // With no quote all three prices stay 0.00; spread holds the quote's last price.
        if (priceQuote != null) {
            spread = priceQuote.getLastPrice();
            bid = priceQuote.getBidPrice();
            ask = priceQuote.getAskPrice();
        }

        // BTC, compared ignoring case, gets the last price labelled with the repository token;
        // other currencies get last, bid and ask.
        if (presenter.currency.equalsIgnoreCase("BTC")) {
            String token = presenter.getChartTitle();
            presenter.view.showPrice(spread, token);
        } else {
            presenter.view.showPrices(spread, bid, ask);
        }
    }

}
