/*
 * Shows one quote's last price as the total value with the bought total at 0, or both at 0 when no
 * quote arrives; it checks neither view nor ready.
 */
package app.melsatra.presenter;

import app.model.error.ApiError;
import app.trading.model2.PriceQuote;

import app.trade.api.TradeCallbacks;

class TickerLoadListener implements TradeCallbacks.ResultCallback {
    final MainPresenter presenter;

    TickerLoadListener(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(PriceQuote data, ApiError error) {
        double totalSold = 0.0D;
        if(data != null) {
            totalSold = data.getLastPrice();
        }

        this.presenter.view.showTotals(0.0D, totalSold);
    }
}
