/*
 * Stores a fetched base balance on the new-bot presenter, recalculates balances and percents, and
 * notifies a refresh. Nothing happens once the view is null.
 */
package app.bots.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;

class SizeChangeCallback implements TradeCallbacks.AmountCallback {
    final NewBotPresenter host;
    final NewBotPresenter.ResultCallback callback;

    SizeChangeCallback(NewBotPresenter presenter, NewBotPresenter.ResultCallback callback) {
        this.host = presenter;
        this.callback = callback;
    }

    @Override
    public void onResult(double result, ApiError error) {
        if (host.view == null) { return; }
        // The balance is zeroed first, so a failed request leaves 0.0 rather than the previous
        // value.
        host.baseBalance = 0.0;
        if (error == null) {
            host.baseBalance = result;
        }
        host.recalculateBalances();
        host.recalculatePercents();
        host.notifyRefresh();
        if (callback != null) {
            // The callback always receives false, even after an error.
            callback.onResult(false);
        }
    }
}
