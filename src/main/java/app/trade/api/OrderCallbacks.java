/*
 * Declares the single-method callbacks that the app.data.callbacks subscribers answer, plus the
 * request methods an order presenter exposes. Result callbacks take a value and an ApiError;
 * CancelCallback, RefreshCallback and BalanceCallback take only the error. The empty
 * sub-interfaces add no methods, so an implementation of one can be passed wherever its parent is
 * expected; for example, a DetailCallback can go to an AccountSubscriber.
 */
package app.trade.api;

import app.model.error.ApiError;
import app.mvp.base.Presenter;
import app.trading.model2.EmptyModel;
import app.trading.model2.Money;
import app.trading.model2.OrderSummary;
import app.trading.model2.TickerData;

import java.util.ArrayList;

/**
 * Order Callbacks Interface
 * Contains order-related callback interfaces
 */
public interface OrderCallbacks extends Presenter {

    /**
     * The list of closed trades (see OrderListResultCallback).
     */
    interface OrderCallback {
        void onResult(ArrayList<OrderSummary> orders, ApiError error);
    }

    interface OrderDetailCallback {
        void onResult(ArrayList<TickerData> tickers, ApiError error);
    }

    interface AccountCallback {
        void onResult(Money money, ApiError error);
    }

    interface HistoryCallback {
        void onResult(EmptyModel model, ApiError error);
    }

    /**
     * CancelCallback, RefreshCallback and BalanceCallback share one signature but are unrelated
     * types. An object written for one is not assignable to another, and ActionSubscriber,
     * VoidSubscriber and SummarySubscriber each take only their own.
     */
    interface CancelCallback {
        void onResult(ApiError error);
    }

    interface RefreshCallback {
        void onResult(ApiError error);
    }

    interface BalanceCallback {
        void onResult(ApiError error);
    }

    /**
     * The names the presenters implement; each is the type above that its subscriber takes.
     */
    interface OrderDetailsCallback extends OrderDetailCallback {
    }

    interface OrderListResultCallback extends OrderCallback {
    }

    interface DetailCallback extends AccountCallback {
    }

    interface BundleCallback extends HistoryCallback {
    }

    interface NotifyCallback extends RefreshCallback {
    }

    interface SignalCallback extends CancelCallback {
    }

    interface VoidCallback extends BalanceCallback {
    }

    void requestBalance(String baseSymbol, String tradeSymbol, OrderDetailsCallback listener);

    void requestHistory(String baseSymbol, String tradeSymbol, OrderListResultCallback listener);

    void requestTicker(String currency, String action, DetailCallback listener);

    void requestOrderFee(String base, String numUnits, String trade, NotifyCallback listener);

    void requestTransfer(double quantity, boolean protectionPrice, String limitPrice, SignalCallback listener);

    void requestConversion(String base, double tradeAmount, String trade, BundleCallback listener);

    /**
     * The two requestDepth overloads differ only in callback type, VoidCallback versus
     * NotifyCallback, so a bare null listener needs a cast to pick one.
     */
    void requestDepth(String base, String tradeAmount, String trade, VoidCallback listener);

    void requestDepth(String base, String tradeAmount, String trade, NotifyCallback listener);
}
