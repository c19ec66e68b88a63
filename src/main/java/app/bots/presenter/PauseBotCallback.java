/*
 * Handles the result of pausing a bot in a BotListPresenter: an error shows an attention dialog,
 * and the bot's row is redrawn whether or not the save failed.
 */
package app.bots.presenter;

import app.feed.contract.ItemContract;
import app.model.error.ApiError;
import app.trading.model.StrategyOrder;

class PauseBotCallback implements ItemContract.SaveCallback {
    final BotListPresenter owner;
    final StrategyOrder bot;

    PauseBotCallback(BotListPresenter owner, StrategyOrder bot) {
        this.owner = owner;
        this.bot = bot;
    }

    @Override
    public void onSave(ApiError error) {
        if(error != null) {
            owner.view.showAttentionDialog("TradingBot could not be paused!");
        }

        owner.view.refreshItem(bot);
    }
}
