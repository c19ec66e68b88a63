/*
 * Reports an order update result back to an OrdersPresenter: a non-null error opens an attention
 * dialog saying the order could not be canceled, and success does nothing.
 */
package app.bots.presenter;

import app.feed.contract.ItemContract;
import app.model.error.ApiError;

class CancelFailureCallback implements ItemContract.UpdateCallback {

    final OrdersPresenter presenter;

    CancelFailureCallback(OrdersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUpdate(ApiError error) {
        if (error != null) {
            presenter.view.showAttentionDialog("Order could not be canceled!");
        }
    }
}
