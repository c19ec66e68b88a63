/*
 * Handles the quote reply after TradingPresenter selects a coin, setting the presenter's
 * timerEnabled flag on success and clearing it on any error.
 */
package app.trading.order.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.PriceQuote;

/**
 * Quote of the coin just selected on the legacy buy tab. On success the prices are shown and the
 * refresh timer, chart and price listener start; on an error other than the two temporary codes
 * the selection is cleared.
 */
class ResultCallback implements TradeCallbacks.ResultCallback {
    final TradingPresenter presenter;

    ResultCallback(TradingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(PriceQuote quote, ApiError error) {
        // Cleared before the view check, so a new reload can start even when the view is gone.
        presenter.reloadPending = false;
        if (presenter.view != null) {
            if (error != null) {
                if (error.getCode() != null && (error.getCode().equalsIgnoreCase("ERROR_CODE_0429") || error.getCode().equalsIgnoreCase("ERROR_CODE_0503"))) {
                    presenter.notifyActivity(error.getMessage());
                } else if (!presenter.orderSubmitted) {
                    presenter.clearMarket();
                }
                presenter.timerEnabled = false;
            } else {
                // A null quote skips the price update, but the timer, the chart and the price
                // listener still start.
                if (quote != null) {
                    presenter.updateValues(quote.getLastPrice(), quote.getBidPrice(), quote.getAskPrice());
                }
                presenter.startRefreshTimer();
                presenter.loadChart();
                presenter.subscribePrice();
                presenter.loadMarketPrice(presenter.coinSymbol);
                presenter.timerEnabled = true;
            }
        }
    }
}
