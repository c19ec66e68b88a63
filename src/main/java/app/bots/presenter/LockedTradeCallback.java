/*
 * Balance-load callback from TradeFlowCallback. It applies the bot's operations only in virtual
 * mode and ignores the success flag.
 */
package app.bots.presenter;

class LockedTradeCallback implements NewBotPresenter.LoadCallback {
    final TradeFlowCallback flow;

    LockedTradeCallback(TradeFlowCallback flow) {
        this.flow = flow;
    }

    @Override
    public void onLoaded(boolean success) {
        if (flow.owner.virtualMode) {
            flow.owner.applyBotOperations(flow.bot);
        }
    }
}
