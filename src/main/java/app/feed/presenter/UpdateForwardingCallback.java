/*
 * Turns a trade action result into an ItemContract.UpdateCallback call, passing the ApiError
 * unchanged; when the callback is null the result is dropped.
 */
package app.feed.presenter;

import app.trade.api.TradeCallbacks;
import app.feed.contract.ItemContract;
import app.model.error.ApiError;

class UpdateForwardingCallback implements TradeCallbacks.ActionCallback {

    final ItemContract.UpdateCallback callback;
    final SignalPresenter repository;

    UpdateForwardingCallback(SignalPresenter signalPresenter, ItemContract.UpdateCallback cb) {
        this.repository = signalPresenter;
        this.callback = cb;
    }

    @Override
    public void onResult(ApiError error) {
        if (callback != null) {
            callback.onUpdate(error);
        }
    }

}
