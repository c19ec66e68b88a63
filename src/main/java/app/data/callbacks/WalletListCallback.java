package app.data.callbacks;

import a.b.h.g.l;
import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.MarketSummary;
import h.o;

import java.util.ArrayList;

/**
 * Passes the summary list through as is. A null value or a thrown error reports a null list with a
 * new ApiError.
 */
class WalletListCallback extends o<l<ArrayList<MarketSummary>, ApiError>> {

    final TradeCallbacks.ListCallback callback;
    final TradeGateway service;

    WalletListCallback(TradeGateway service,
                       TradeCallbacks.ListCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void c() {

    }

    @Override
    public void a(Throwable throwable) {
        ApiError error = new ApiError();
        if (callback!= null) {
            callback.onResult(null, error);
        }
    }

    @Override
    public void a(l<ArrayList<MarketSummary>, ApiError> value) {
        ArrayList<MarketSummary> summaries;
        ApiError error = null;
        if (value == null) {
            error = new ApiError();
            summaries = null;
        } else if (value.b != null) {
            summaries = null;
            error = value.b;
        } else {
            summaries = value.a_5;
        }
        if (callback != null) {
            callback.onResult(summaries, error);
        }
    }
}
