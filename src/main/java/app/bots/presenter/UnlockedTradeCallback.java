/*
 * Price-data callback from TradeFlowCallback. It applies the bot's operations only outside virtual
 * mode and ignores the success flag.
 */
package app.bots.presenter;

class UnlockedTradeCallback implements NewBotPresenter.LoadCallback {
    final TradeFlowCallback flow;

    UnlockedTradeCallback(TradeFlowCallback flow) {
        this.flow = flow;
    }

    @Override
    public void onLoaded(boolean success) {
        if (!flow.owner.virtualMode) {
            flow.owner.applyBotOperations(flow.bot);
        }
    }
}
