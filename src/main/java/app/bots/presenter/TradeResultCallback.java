/*
 * Quote callback for one bot from BotListCallback. When a quote arrives without error, it copies
 * ask and bid into the bot and refreshes just that bot's row in the Top Profit view. On an error
 * or a null quote the row is left unchanged.
 */
package app.bots.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model.StrategyOrder;
import app.trading.model2.PriceQuote;

class TradeResultCallback implements TradeCallbacks.QuoteCallback {
    final BotListCallback parent;
    final StrategyOrder bot;

    TradeResultCallback(BotListCallback parent, StrategyOrder bot) {
        this.parent = parent;
        this.bot = bot;
    }

    @Override
    public void onResult(PriceQuote quotes, ApiError error) {
        if (error == null && quotes != null) {
            double ask = 0.0D;
            double bid = 0.0D;
            // This repeats the outer check, so ask and bid always come from the quote and the 0.0
            // defaults are never stored.
            if (error == null && quotes != null) {
                ask = quotes.getAskPrice();
                bid = quotes.getBidPrice();
            }

            // The ask price goes into the quote value and the bid price into the entry price.
            bot.setQuoteValue(ask);
            bot.setEntryPrice(bid);
            parent.presenter.view.refreshItem(bot);
        }
    }
}
