/*
 * Handles the trade history that OscillatorPresenter.fetchChart requests. With a view present it
 * clears loading, then shows the trades with the presenter's firstPeriod and secondPeriod, or
 * shows the error view when an error came back.
 */
package app.chart.presenter2;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.TradeInfo;

import java.util.ArrayList;

class OscillatorListCallback implements TradeCallbacks.ItemListCallback {
    final OscillatorPresenter presenter;
    OscillatorListCallback(OscillatorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(ArrayList<TradeInfo> list, ApiError error) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            if (error == null) {
                // An empty list shows the empty view and still goes on to showLastTrades; a null
                // list skips the empty view.
                if ((list != null) && list.isEmpty()) {
                    presenter.view.showEmptyView();
                }
                presenter.view.showLastTrades(list, presenter.market, presenter.currency, presenter.firstPeriod, presenter.secondPeriod);
            } else {
                presenter.view.showErrorView();
            }
        }
    }
}
