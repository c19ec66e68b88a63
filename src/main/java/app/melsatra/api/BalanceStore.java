package app.melsatra.api;

import app.model.error.ApiError;
import app.mvp.base.Presenter;
import app.trading.model2.MarketSummary;

import java.util.ArrayList;

public interface BalanceStore extends Presenter {

    /**
     * Receives the same coins list passed to updateBalances, with ask volume already set on each
     * coin. When the rate request fails, the list comes unchanged with the error.
     */
    interface BalanceCallback {
        void onBalancesLoaded(ArrayList<MarketSummary> coins, ApiError error);
    }
}
