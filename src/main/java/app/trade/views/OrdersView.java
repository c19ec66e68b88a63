package app.trade.views;

import app.base.model.ProviderListener;
import app.trading.model2.Candle;
import app.trading.model2.OrderBook;
import app.trading.model2.OrderBookEntry;

import java.util.ArrayList;

/**
 * The outer interface adds nothing beyond ProviderListener; screens implement OrdersViewCallbacks.
 */
public interface OrdersView extends ProviderListener {

    interface OrdersViewCallbacks {

        void showTitle(String title);

        void hideTitle();

        void showEmpty();

        /**
         * The int argument of addItems, showList and showItems is the position of the selected
         * entry in items.
         */
        void addItems(ArrayList<String> items, int selectedIndex);

        void showList(ArrayList<String> items, int selectedItem);

        void showItems(ArrayList<String> items, int selectedItem);

        void hideList();

        void showRows(ArrayList<Candle> rows, String columnLabel, boolean mask);

        void showGroups(ArrayList<Candle> rows, String columnLabel, boolean mask);

        void hideOptions();

        void setOptions(ArrayList<String> items);

        /**
         * setLimit, setTotal and setAmount each take a value, the number of decimal places to show
         * for it, and a mask flag.
         */
        void setLimit(double value, int decimalPlaces, boolean mask);

        void setTotal(double value, int decimalPlaces, boolean mask);

        void setAmount(double value, int decimalPlaces, boolean mask);

        void setOptionsAt(ArrayList<String> options, int selectedItem);

        void setCurrency(String label);

        void setLabel(double value, String label);

        void setStop(double value);

        void setSymbol(String label);

        void setVolume(double value);

        void setFee(double value);

        void setFlag(String label, boolean on);

        void setStatus(String label);

        void setNote(String message);

        void hideBanner();

        /**
         * Bids and asks come as separate lists. Each side has its own label and digit count.
         */
        void showCharts(ArrayList<OrderBookEntry> bids, ArrayList<OrderBookEntry> asks, String bid, String ask, int digitsBid, int digitsAsk);

        void hideCharts();

        void showConfirm();

        void showCancelDialog();

        void showEditDialog();

        void hideCancelDialog();

        void hideEditDialog();

        void hideConfirm();

        void showBuy();

        void showSell();

        void hideBuy();

        void hideSell();

        void resetSell();

        void showMarket();

        void showLimit();

        void showStop();

        void showTakeProfit();

        void showPositions();

        void showOrders();

        void showHistory();

        void showOrder(OrderBook order);

        void showMessage(String message);

        void showUpdated();

        void showValidation();

        void setAmountLabel(String label);

        void setTotalLabel(String label);

        void setPrice(double value);

        /**
         * The pair is passed in two forms, one for display and one plain.
         */
        void setPair(String displayPair, String cleanPair);

        void showDialog();

        void dismissDialog();

        /**
         * isActive is the only query here; every other member returns nothing.
         */
        boolean isActive();

        void showProgress();

        void hideProgress();

        void showPrompt();

        void hidePrompt();

        void hideEmptyState();

        void showRetry();

        void clearErrors();

        void showWarning(String message);

        void hideWarning();

        void hideRetry();

        void showRefreshing();

        void hideRefreshing();

        void hideAll();

        void showKeyboard();

        void hideKeyboard();

        void showBalance();

        void hideBalance();

        void showAdvanced();

        void hideAdvanced();

        void clearInputs();

        void resetBuy();

        void showStopLimit();
    }
}
