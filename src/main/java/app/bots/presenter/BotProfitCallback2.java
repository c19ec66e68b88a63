/*
 * Receives a price quote for one bot in the ranked list, copies it into that bot, and then asks
 * the ranking view to redraw only that bot's row.
 */
package app.bots.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model.StrategyOrder;
import app.trading.model2.PriceQuote;

class BotProfitCallback2 implements TradeCallbacks.ResultCallback {
    final StrategyOrder bot;
    final UserBotsCallback userBotsCallback;

    BotProfitCallback2(UserBotsCallback userBotsCallback, StrategyOrder bot) {
        this.userBotsCallback = userBotsCallback;
        this.bot = bot;
    }

    @Override
    public void onResult(PriceQuote pq, ApiError error) {
        // A failed or empty quote is ignored, so the bot keeps its earlier values and its row is
        // not redrawn.
        if (error == null && pq != null) {
            double sellPrice = 0.0d;
            double buyPrice;
            if (error == null && pq != null) {
                sellPrice = pq.getAskPrice();
                buyPrice = pq.getBidPrice();
            } else {
                buyPrice = 0.0d;
            }
            // The ask price becomes the quote value and the bid price becomes the entry price:
            // with ask 1.05 and bid 1.00 the bot stores 1.05 and 1.00.
            this.bot.setQuoteValue(sellPrice);
            this.bot.setEntryPrice(buyPrice);
            this.userBotsCallback.presenter.view.refreshItem(this.bot);
        }
    }
}
