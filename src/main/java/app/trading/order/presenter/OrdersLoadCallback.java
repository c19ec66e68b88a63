/*
 * Delivers the open-orders list to MainOrdersPresenter and ignores it once the presenter is
 * destroyed. On success the list goes on to onAnnouncementsLoaded. On failure the open orders are
 * cleared and the loading view is hidden. Either of the two codes checked is then treated as a
 * limit error, reported through handleLimitError and the view, and any other code as a generic
 * load error.
 */
package app.trading.order.presenter;

import java.util.ArrayList;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.Announcement;

class OrdersLoadCallback implements TradeCallbacks.OrderListCallback {

    final MainOrdersPresenter presenter;

    OrdersLoadCallback(MainOrdersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(ArrayList<Announcement> entries, ApiError error) {

        if (presenter.view != null && !presenter.ready) {

            if (error == null) {
                // Go on
                presenter.onAnnouncementsLoaded(entries);
            } else {
                presenter.view.setOpenOrders(new ArrayList<Announcement>());
                presenter.view.hideLoading();

                // Check for limit error
                if (error.getCode().equalsIgnoreCase("ERROR_CODE_0429") || error.getCode().equalsIgnoreCase("ERROR_CODE_0503")) {

                    presenter.handleLimitError(error.getMessage());
                    presenter.view.showError(error.getMessage());

                } else {
                    presenter.showLoadError();
                }
            }
        }
    }

}
