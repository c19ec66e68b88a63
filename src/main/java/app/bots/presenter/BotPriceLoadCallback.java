/*
 * Handles the quote reply for one active bot. On success it stores the ask as the bot's quote
 * value and the bid as its entry price, then asks the owning presenter's view to redraw that bot's
 * row.
 */
package app.bots.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model.StrategyOrder;
import app.trading.model2.PriceQuote;

class BotPriceLoadCallback implements TradeCallbacks.ResultCallback {
    final ActiveBotsCallback parent;
    final StrategyOrder bot;

     BotPriceLoadCallback(ActiveBotsCallback parent, StrategyOrder bot) {
        this.parent = parent;
        this.bot = bot;
    }

    @Override
    public void onResult(PriceQuote priceQuote, ApiError error) {
        // An error or a null quote leaves the bot untouched and skips the redraw.
        if (error == null && priceQuote != null) {
            double quote = 0, entryPrice = 0;

            if (error == null && priceQuote != null) {

                quote = priceQuote.getAskPrice();
                entryPrice = priceQuote.getBidPrice();
            }

            bot.setQuoteValue(quote);
            bot.setEntryPrice(entryPrice);

            parent.owner.view.refreshItem(bot);
        }
    }
}
