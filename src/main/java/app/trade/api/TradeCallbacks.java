/*
 * Declares the callback types that TradeGateway's request methods take, each a single onResult
 * with a result and an ApiError, plus dispose. Several share a signature but stay distinct types:
 * FlagCallback, ToggleCallback and StatusCallback each take a boolean, and DoneCallback and
 * ActionCallback take only the error. This lets TradeGateway overload a method name on callback
 * type alone.
 */
package app.trade.api;

import app.model.error.ApiError;
import app.mvp.base.Presenter;
import app.trading.model2.Announcement;
import app.trading.model2.CurrencyPair;
import app.trading.model2.Market;
import app.trading.model2.MarketDetails;
import app.trading.model2.MarketInfo;
import app.trading.model2.MarketStatus;
import app.trading.model2.MarketSummary;
import app.trading.model2.OrderRecord;
import app.trading.model2.PriceQuote;
import app.trading.model2.TradeInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * Trade Callbacks Interface
 * Contains all trade callback interfaces
 */
public interface TradeCallbacks extends Presenter {

    interface BundleMapCallback {
        void onResult(Map<String, MarketDetails> details, ApiError error);
    }

    interface ListMapCallback {
        void onResult(Map<String, ArrayList<Market>> markets, ApiError error);
    }

    interface ListCallback {
        void onResult(ArrayList<MarketSummary> summaries, ApiError error);
    }

    interface ItemCallback {
        void onResult(MarketSummary summary, ApiError error);
    }

    interface FlagCallback {
        void onResult(boolean flag, ApiError error);
    }

    interface ToggleCallback {
        void onResult(boolean enabled, ApiError error);
    }

    interface PayloadCallback {
        void onResult(CurrencyPair pair, ApiError error);
    }

    interface ItemListCallback {
        void onResult(ArrayList<TradeInfo> items, ApiError error);
    }

    /**
     * Inside any class implementing TradeCallbacks, the simple name ResultCallback means this
     * nested type, so the handler class of the same name must be written in full there.
     */
    interface ResultCallback {
        void onResult(PriceQuote quote, ApiError error);
    }

    interface QuoteListCallback {
        void onResult(ArrayList<OrderRecord> trades, ApiError error);
    }

    interface OrderListCallback {
        void onResult(ArrayList<Announcement> orders, ApiError error);
    }

    interface AmountCallback {
        void onResult(double amount, ApiError error);
    }

    interface StatusCallback {
        void onResult(boolean status, ApiError error);
    }

    interface RangeCallback {
        /**
         * success, low and high arrive in a single call; TradeGateway.fetchRange is the request
         * that answers this type.
         */
        void onResult(boolean success, double low, double high, ApiError error);
    }

    interface DoneCallback {
        void onResult(ApiError error);
    }

    interface ActionCallback {
        void onResult(ApiError error);
    }

    interface SummaryCallback {
        void onResult(MarketInfo info, ApiError error);
    }

    interface BatchCallback {
        void onResult(MarketStatus status, ApiError error);
    }

    /**
     * Names some presenters implement for a quote and an amount; they are passed where a
     * ResultCallback or an AmountCallback is taken.
     */
    interface QuoteCallback extends ResultCallback {
    }

    interface AmountResultCallback extends AmountCallback {
    }

    /**
     * In TradeGateway, this unsubscribes every pending request and drops the subscription set.
     */
    void dispose();
}
