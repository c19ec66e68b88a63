/*
 * Handles an order update result for a BotListPresenter: a non-null error shows a cancel-failure
 * attention dialog on its view, and success is silently ignored.
 */
package app.bots.presenter;

import app.feed.contract.ItemContract;
import app.model.error.ApiError;

class HighCancelErrorCallback implements ItemContract.UpdateCallback {
    final BotListPresenter presenter;

    HighCancelErrorCallback(BotListPresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public void onUpdate(ApiError error) {
        if(error != null) {
            presenter.view.showAttentionDialog("Order could not be canceled!");
        }
    }
}
