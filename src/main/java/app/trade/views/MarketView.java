package app.trade.views;

import app.base.model.ProviderListener;
import app.trading.model2.Candle;
import app.trading.model2.OrderBook;
import app.trading.model2.OrderBookEntry;

import java.util.ArrayList;

/**
 * Many members share names and parameter types with OrdersViewCallbacks, but not all.
 * showOrderTypes and setLimitHint, for example, appear only here.
 */
public interface MarketView extends ProviderListener {

    interface MarketViewCallbacks {

        void setCurrency(String timeInterval);

        void showRows(ArrayList<Candle> rows, String key, boolean canBover);

        void showGroups(ArrayList<Candle> rows, String key, boolean canBover);

        void showCharts(ArrayList<OrderBookEntry> bids, ArrayList<OrderBookEntry> asks, String ltpLabel, String change, int tradingFee, int feeFlag);

        void setSymbol(String symbol);

        void addItems(ArrayList<String> items, int folder);

        void showList(ArrayList<String> items, int folder);

        void showItems(ArrayList<String> items, int folder);

        void setPair(String symbol, String exchange);

        void setLabel(double benchmark, String currencyCode);

        void setStop(double totalBTC);

        /**
         * setLimit, setTotal and setAmount keep the value, decimal places and flag shape of
         * OrdersViewCallbacks.
         */
        void setLimit(double openPrice, int decimalPlaces, boolean isStablecoin);

        void setTotal(double result, int decimalPlaces, boolean isStablecoin);

        void setStatus(String symbol);

        void showOrder(OrderBook openOrder);

        void showBalance();

        void hidePrompt();

        void setOptions(ArrayList<String> items);

        void setOptionsAt(ArrayList<String> items, int selectedIndex);

        void showHistory();

        void showWarning(String amountEntered);

        void setFee(double value);

        void clearInputs();

        void hideSell();

        void resetBuy();

        void showConfirm();

        void hideBanner();

        void hideRetry();

        void setNote(String newTotal);

        void setTotalLabel(String actualAmount);

        void showTakeProfit();

        void showRetry();

        void hideProgress();

        void showOrderTypes();

        void hideWarning();

        void showPositions();

        void setLimitHint(String actualLimit);

        void clearErrors();

        void setPrice(double value);

        void hideBuy();

        void showOrders();

        /**
         * isActive is the only query here; every other member returns nothing.
         */
        boolean isActive();

        void showLimit();

        void hideTitle();

        void showAdvanced();

        void showValidation();

        void hideRefreshing();

        void showMarket();

        void hideOptions();

        void showPrompt();

        void showMessage(String newLimit);

        void showKeyboard();

        void hideAll();

        void resetSell();

        void hideList();

        void hideCharts();

        void hideEmptyState();

        void hideBalance();

        void showEditDialog();

        void hideKeyboard();

        void hideAdvanced();

        void showStopLimit();

        void showEmpty();

        void showDialog();

        void showRefreshing();

        void dismissDialog();

        void showSell();

        void showCancelDialog();

        void showUpdated();

        void hideEditDialog();

        void hideConfirm();

        void hideCancelDialog();

        void setAmountLabel(String label);

        void setVolume(double value);

        void setAmount(double value, int decimalPlaces, boolean isStablecoin);

        void setFlag(String label, boolean on);
    }
}
