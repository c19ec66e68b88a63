/*
 * Decides how NewBotPresenter applies a bot. If the bot's first leg has a positive settle value,
 * it starts a price-data load and a balance load, and their callbacks apply the operations in
 * non-virtual and virtual mode respectively. Otherwise the operations are applied at once.
 */
package app.bots.presenter;

import app.trading.model.StrategyOrder;

class TradeFlowCallback implements NewBotPresenter.ResultCallback {
    final NewBotPresenter owner;
    final StrategyOrder bot;

    TradeFlowCallback(NewBotPresenter owner, StrategyOrder bot) {
        this.owner = owner;
        this.bot = bot;
    }

    @Override
    public void onResult(boolean success) {
        // E.g. a first leg with settle 0.5 takes the two-load path. A null bot, null or empty
        // legs, or settle 0 go straight to applyBotOperations.
        boolean hasLockedData = bot != null
                && bot.getLegs() != null
                && !bot.getLegs().isEmpty()
                && bot.getLegs().get(0).getSettle() > 0.0D;

        if (hasLockedData) {
            owner.loadPriceData(new UnlockedTradeCallback(this));
            owner.loadBalance(new LockedTradeCallback(this));
            return;
        }

        owner.applyBotOperations(bot);
    }
}
