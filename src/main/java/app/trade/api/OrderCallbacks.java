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
     * This shares its name with QuoteCallbacks.OrderCallback but is a different type, so use the
     * qualified name when both interfaces are in scope.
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
     * CancelCallback, RefreshCallback and BalanceCallback are separate types. ActionSubscriber,
     * VoidSubscriber and SummarySubscriber each accept only their own one.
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
}
