package app.trade.api;

import app.data.model.CoinInfo;
import app.data.model.CurrencyRate;
import app.model.error.ApiError;
import app.mvp.base.Presenter;
import app.trading.model2.OpenOrder;
import app.trading.model2.PriceQuote;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Quote callback types. As elsewhere, each one pairs its value with an ApiError.
 */
public interface QuoteCallbacks extends Presenter {

    interface PriceCallback {
        void onResult(ArrayList<OpenOrder> orders, ApiError error);
    }

    interface BookCallback {
        void onResult(PriceQuote quote, ApiError error);
    }

    /**
     * This has the same signature as PriceCallback but is a distinct type.
     */
    interface OrderCallback {
        void onResult(ArrayList<OpenOrder> orders, ApiError error);
    }

    interface TickerCallback {
        void onResult(CurrencyRate rate, ApiError error);
    }

    /**
     * A TreeMap delivers the coins sorted by key.
     */
    interface DetailsCallback {
        void onResult(TreeMap<String, CoinInfo> coins, ApiError error);
    }
}
