/*
 * Declares the contract for a portfolio presenter. It offers synchronous getters for total value,
 * last update time, currency and assets, methods that change holdings and the selected fiat, and
 * asynchronous observe, recalculate and fetch calls whose outcomes arrive through the five nested
 * callbacks. Every callback receives its result together with an ApiError.
 */
package app.trade.api;

import app.data.model.CoinInfo;
import app.data.model.CurrencyRate;
import app.model.error.ApiError;
import app.mvp.base.Presenter;
import app.trading.model2.Market;
import app.trading.model2.OpenOrder;
import app.trading.model2.PriceQuote;

import java.util.ArrayList;
import java.util.TreeMap;

public interface QuoteCallbacks extends Presenter {

    /**
     * Because QuoteListResultCallback has the same signature but is a separate type, an object of
     * one cannot be passed where the other is declared.
     */
    interface QuoteBatchCallback {
        void onResult(ArrayList<OpenOrder> orders, ApiError error);
    }

    interface QuoteResultCallback {
        void onResult(PriceQuote quote, ApiError error);
    }

    /**
     * This has the same signature as QuoteBatchCallback but is a distinct type.
     */
    interface QuoteListResultCallback {
        void onResult(ArrayList<OpenOrder> orders, ApiError error);
    }

    interface QuoteDetailCallback {
        void onResult(CurrencyRate rate, ApiError error);
    }

    interface QuoteMapCallback {
        /**
         * A TreeMap iterates its keys in sorted order, by natural String order unless the map was
         * built with a comparator.
         */
        void onResult(TreeMap<String, CoinInfo> coins, ApiError error);
    }

    double getTotalValue();

    long getLastUpdateTime();

    String getCurrency();

    ArrayList<Market> getAssets();

    void dispose();

    void observeAssets(QuoteBatchCallback callback);

    void observeTransactions(QuoteBatchCallback callback);

    void addHolding(String coin, double amount);

    double getHoldingAmount(String coin);

    void refresh();

    void reduceHolding(String coin, double amount);

    void setSelectedFiat(String fiatCurrency);

    void recalculateValues(ArrayList<OpenOrder> assets, QuoteListResultCallback callback);

    void updateValues(ArrayList<OpenOrder> assets, QuoteListResultCallback callback);

    void observeMarkets(QuoteDetailCallback callback);

    void observeCoinList(QuoteMapCallback callback);

    void fetchTradeHistory(String exchange, String market, QuoteResultCallback callback);
}
