/*
 * Feeds the open-positions response into OpenPositionsPresenter's view and records the row count
 * in openCount. A non-null success list is shown, with an empty-state notice for zero rows. A null
 * list or an error shows an empty list, zeroes openCount and reports through the presenter's
 * showError. The two listed error codes are the exception: their message goes to the activity
 * snackbar and straight to the view.
 */
package app.trading.order.presenter;

import app.model.error.ApiError;
import app.trade.api.OrderCallbacks;
import app.trading.model2.TickerData;

import java.util.ArrayList;

class OpenPositionsCallback implements OrderCallbacks.OrderDetailsCallback {

    final OpenPositionsPresenter presenter;

    OpenPositionsCallback(OpenPositionsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(ArrayList<TickerData> openPositions, ApiError apiError) {
        if (presenter.view != null && !presenter.ready) {
            presenter.view.hideLoading();
            if (apiError == null) {
                if (openPositions != null) {
                    presenter.view.showPositions(openPositions);

                    if (openPositions.isEmpty()) {
                        presenter.view.showEmpty("There are no open positions at this time");
                    }
                    presenter.openCount = openPositions.size();
                    presenter.view.hideErrorView();
                } else {
                    presenter.showError("");
                    presenter.openCount = 0;
                    presenter.view.showPositions(new ArrayList<TickerData>());
                }
            } else {
                presenter.view.hideLoading();
                if (apiError.getCode() != null && (apiError.getCode().equalsIgnoreCase("ERROR_CODE_0429") || apiError.getCode().equalsIgnoreCase("ERROR_CODE_0503"))) {
                    presenter.showActivityMessage(apiError.getMessage());
                    presenter.view.showError(apiError.getMessage());
                } else {
                    presenter.showError(apiError.getMessage());
                }
                presenter.openCount = 0;
                presenter.view.showPositions(new ArrayList<TickerData>());
            }
        }
        // Reset regardless of the guard, so load() can start a new request after this result
        // arrives, even a dropped one.
        presenter.loading = false;
    }

}
