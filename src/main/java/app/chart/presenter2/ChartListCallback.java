/*
 * Receives the trade history that ChartPresenter.fetchChart requests. With a view present it
 * clears loading, then shows the trades on success or the error view when an error came back;
 * without a view the result is dropped.
 */
package app.chart.presenter2;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.TradeInfo;

import java.util.ArrayList;

class ChartListCallback implements TradeCallbacks.ItemListCallback {
    final ChartPresenter presenter;
    ChartListCallback(ChartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(ArrayList<TradeInfo> list, ApiError error) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            if (error == null) {
                presenter.view.showLastTrades(list, presenter.market, presenter.currency, 0, 0);
            } else {
                presenter.view.showErrorView();
            }
        }
    }
}
