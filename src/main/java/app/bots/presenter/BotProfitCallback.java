/*
 * Handles the quote reply for one grid position by storing the quote's last price as that
 * position's dividends value and redrawing its row through the parent callback's presenter view.
 */
package app.bots.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model.StockPosition;
import app.trading.model2.PriceQuote;

class BotProfitCallback implements TradeCallbacks.ResultCallback {
    final GridListCallback parent;
    final StockPosition bot;

    BotProfitCallback(GridListCallback parent, StockPosition bot) {
        this.parent = parent;
        this.bot = bot;
    }

    @Override
    public void onResult(PriceQuote priceQuote, ApiError error) {
        // On an error or a null quote the position keeps its old value and no redraw happens.
        if (error == null && priceQuote != null) {
            double dividends = 0;
            if (error == null && priceQuote != null) {

                dividends = priceQuote.getLastPrice();
            }

            bot.setDividends(dividends);
            parent.presenter.view.refreshItem(bot);
        }
    }
}
