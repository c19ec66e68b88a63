package app.data.callbacks;

import a.b.h.g.l;
import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.MarketSummary;
import h.o;

class AssetCallback extends o<l<MarketSummary, ApiError>> {

    final TradeCallbacks.ItemCallback callback;
    final TradeGateway service;
    final String marketCurrency;
    final String baseCurrency;

    AssetCallback(TradeGateway service, TradeCallbacks.ItemCallback callback,
                  String baseCurrency, String marketCurrency) {
        this.service = service;
        this.callback = callback;
        this.baseCurrency = baseCurrency;
        this.marketCurrency = marketCurrency;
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
    public void a(l<MarketSummary, ApiError> value) {
        MarketSummary summary;
        ApiError error = null;
        if (value == null) {
            error = new ApiError();
            summary = null;
        } else if (value.b != null) {
            summary = null;
            error = value.b;
        } else {
            summary = value.a_5;
        }
        if (callback != null) {
            callback.onResult(summary, error);
        }
    }
}
