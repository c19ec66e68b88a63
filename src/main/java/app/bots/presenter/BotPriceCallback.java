/*
 * Applies one quote to one bot row of the top-bots list, reaching the TopActiveBotsPresenter
 * through the TopBotsCallback2 that created it. An error or a null quote leaves the row untouched.
 */
package app.bots.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model.StrategyOrder;
import app.trading.model2.PriceQuote;

class BotPriceCallback implements TradeCallbacks.ResultCallback {
    final StrategyOrder bot;
    final TopBotsCallback2 loader;

    BotPriceCallback(TopBotsCallback2 topBotsCallback2, StrategyOrder strategyOrder) {
        this.loader = topBotsCallback2;
        this.bot = strategyOrder;
    }

    @Override
    public void onResult(PriceQuote ticker, ApiError error) {
        if (error == null && ticker != null) {
            double p0 = 0.0d;
            double p1 = 0.0d;
            if (error == null && ticker != null) {
                p0 = ticker.getAskPrice();
                p1 = ticker.getBidPrice();
            }
            // The ask price is stored as the quote value and the bid as the entry price, the same
            // mapping TradingBotPresenter.applyPrices uses for cached quotes.
            this.bot.setQuoteValue(p0);
            this.bot.setEntryPrice(p1);
            this.loader.loader.view.refreshItem(this.bot);
        }
    }
}
