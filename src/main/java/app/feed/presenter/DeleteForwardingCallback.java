/*
 * Turns a trade action result into an ItemContract.ReadCallback call, passing the ApiError
 * unchanged; when the callback is null the result is dropped.
 */
package app.feed.presenter;

import app.trade.api.TradeCallbacks;
import app.feed.contract.ItemContract;
import app.model.error.ApiError;

class DeleteForwardingCallback implements TradeCallbacks.ActionCallback {

    final ItemContract.ReadCallback callback;
    final SignalPresenter repository;

    DeleteForwardingCallback(SignalPresenter signalPresenter, ItemContract.ReadCallback cb) {
        this.repository = signalPresenter;
        this.callback = cb;
    }

    @Override
    public void onResult(ApiError error) {
        if (callback != null) {
            callback.onRead(error);
        }
    }

}
