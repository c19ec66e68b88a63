/*
 * Completion callback for BotListPresenter.pauseBot's resumeOrder call; it reports failure and
 * redraws the affected bot.
 */
package app.bots.presenter;

import app.feed.contract.ItemContract;
import app.model.error.ApiError;
import app.trading.model.StrategyOrder;

class BotSaveCallback implements ItemContract.DeleteCallback {

    final BotListPresenter presenter;
    final StrategyOrder bot;

    BotSaveCallback(final BotListPresenter presenter, final StrategyOrder bot) {
        this.presenter = presenter;
        this.bot = bot;
    }


    @Override
    public void onDelete(ApiError error) {
        // An error adds an attention dialog, but the bot's item is refreshed in both cases, so the
        // row redraws with the paused flag set before the save.
        if (error != null) {
            presenter.view.showAttentionDialog("TradingBot could not be continued!");
        }
        presenter.view.refreshItem(bot);
    }
}
