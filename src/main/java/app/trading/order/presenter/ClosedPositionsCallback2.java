/*
 * Turns a positions-list response into OpenPositionPresenter view updates. A successful list is
 * shown, with an empty notice when it has no rows. A null list or an error clears the list, sets
 * retryCount to 0 and reports through validateAndShowError. The two listed error codes are the
 * exception: their message goes to both a toast and the view's error message.
 */
package app.trading.order.presenter;

import app.model.error.ApiError;
import app.trade.api.OrderCallbacks;
import app.trading.model2.TickerData;

import java.util.ArrayList;

class ClosedPositionsCallback2 implements OrderCallbacks.OrderDetailsCallback {

    final OpenPositionPresenter presenter;

    ClosedPositionsCallback2(OpenPositionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(ArrayList<TickerData> data, ApiError apiError) {
        if ((presenter.view != null) && (!presenter.ready)) {
            presenter.view.hideLoadingView();
            if (apiError == null) {
                if (data != null) {
                    presenter.view.showOpenPositions(data);
                    if (data.isEmpty()) {
                        presenter.view.showEmptyMessage("There are no open positions at this time");
                    }
                    // retryCount ends up as the number of rows received, e.g. 3 positions give 3.
                    presenter.retryCount = data.size();
                    presenter.view.hideErrorView();
                } else {
                    presenter.validateAndShowError("");
                    presenter.retryCount = 0;
                    presenter.view.showOpenPositions(new ArrayList<TickerData>());
                }
            } else {
                presenter.view.hideLoadingView();

                if (apiError.getCode() != null && (apiError.getCode().equalsIgnoreCase("ERROR_CODE_0429") || apiError.getCode().equalsIgnoreCase("ERROR_CODE_0503"))) {
                    presenter.showToast(apiError.getMessage());
                    presenter.view.showErrorMessage(apiError.getMessage());
                } else {
                    presenter.validateAndShowError(apiError.getMessage());
                }

                presenter.retryCount = 0;
                presenter.view.showOpenPositions(new ArrayList<TickerData>());
            }
        }
        // Cleared outside the guard, so loading is reset even for a result dropped after the
        // presenter became ready.
        presenter.loading = false;
    }

}
