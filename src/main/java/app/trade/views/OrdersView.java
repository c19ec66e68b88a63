/*
 * Declares two contracts for the buy screens: an outer interface of actions and the nested
 * OrdersViewCallbacks, through which a caller drives the screen's price, amount, total, chart,
 * order book and dialog widgets. Every outer member has a default, so an implementer that
 * overrides none still compiles, and each call does nothing or returns false. In the callbacks,
 * members without a body are required and the others are optional. Several names differ only by
 * signature, so the argument list decides which method runs.
 */
package app.trade.views;

import app.base.model.ProviderListener;
import app.trading.model2.Candle;
import app.trading.model2.MarketStatus;
import app.trading.model2.OrderBook;
import app.trading.model2.OrderBookEntry;

import java.util.ArrayList;

/**
 * The buy screens implement OrdersViewCallbacks. The outer members are the legacy
 * TradingPresenter's; BuyOrderPresenter adds none, so they default to doing nothing. Callbacks
 * that only one of the two buy screens implements default to doing nothing as well.
 */
public interface OrdersView extends ProviderListener {

    default void openMarketDetails() {}

    default void loadOpenOrders() {}

    default void initializeScreen() {}

    default void openAccountPage() {}

    default void releaseResources() {}

    default void refreshView() {}

    /**
     * An implementer that keeps this default reports false, so any caller gating on it treats the
     * user as not authenticated.
     */
    default boolean isAuthenticated() { return false; }

    default void showEmptyState() {}

    default void reloadMarket() {}

    default void onClubIconClicked() {}

    default void pauseUpdates() {}

    default void updateButtonStates() {}

    default void resetButtons() {}

    default void showOrderTypeInfo() {}

    default void clearFormFields() {}

    default void stopUpdates() {}

    default void resumeUpdates() {}

    default void retryIfIdle() {}

    default void refreshAll() {}

    default void shareApp() {}

    default void buyCoin() {}

    default void validateAndConfirm() {}

    default void disableOrderControls() {}

    /**
     * A class implementing both this and MarketView must override it, because Java rejects two
     * inherited defaults with the same signature.
     */
    default void openBtcUsdPair() {}

    default void onPriceChanged(String price2) {}

    default void onOrderUpdate(MarketStatus responseJSON) {}

    default void onPercentSelected(int position) {}

    default void onMarketSelected(String symbol) {}

    default void onUnitsChanged(String unit) {}

    default void onOrderTypeSelected(int code) {}

    default void onBaseSelected(int position) {}

    default void onTotalChanged(String total) {}

    interface OrdersViewCallbacks {

        default void showProgress() {}

        void showOrder(OrderBook orderBook);

        void showMarket();

        default void showBtcUsdtOnlyWarning() {}

        default void hideBanner() {}

        void showValidation();

        default void hideCancelDialog() {}

        default void hideUpdateLeverageView() {}

        default void showDisableView() {}

        default void hideConfirm() {}

        default void hideUpdateLeverageLoading() {}

        default void hideOrderForm() {}

        default void hideOptions() {}

        void hidePrompt();

        void hideList();

        void showEnhancedChartView();

        default void showEnhancedOrderbookContainer() {}

        default void hideAll() {}

        default void hideProgress() {}

        default void hideEnhancedChartLoading() {}

        void hideTitle();

        void setupChart();

        void showBuy();

        void hideBuy();

        default void showSell() {}

        default void hideSell() {}

        void resetSell();

        void enableButtons();

        void disableButtons();

        default void hideDismissKeyboardView() {}

        void resetButtons();

        /**
         * isBusy and isActive default to false, so a screen that overrides neither always reads as
         * idle and inactive.
         */
        default boolean isBusy() { return false; }

        default void showWarning(String warningUrl) {}

        void clearForm();

        void enablePriceViews();

        default void hideStatus() {}

        default void hideTitleDialog() {}

        default void showTitleDialog() {}

        void showTitle(String message);

        default void showErrorText(String message) {}

        default void hideWarning() {}

        default void hideRetry() {}

        default void showNormalMarketView() {}

        default void clearCurrency() {}

        /**
         * Of the members that take a list plus a position, only addItems and setOptionsAt are
         * required; setItems, showItems, showList, showMarkets and the String-list showGroups do
         * nothing unless overridden.
         */
        void addItems(ArrayList<String> items, int selected);

        void setOptions(ArrayList<String> buyTotals);

        default void setFee(double price) {}

        void setVolume(double volume);

        void hideEditDialog();

        void showMessage(String message);

        void hideCharts();

        void hideEmptyState();

        default void showUpdated() {}

        default void hideRefreshing() {}

        void setNote(String message);

        void showPositions();

        void showStop();

        void showTakeProfit();

        /**
         * Distinct from the outer interface's showEmptyState; this one has no body, so every
         * screen must implement it.
         */
        void showEmptyState();

        default void resetBuyInfo() {}

        default void setTotal(double price, int outcomePrecision, boolean useAnimations) {}

        /**
         * setFlag(String) is an optional no-op overload, while setFlag(String, boolean) below is
         * the required one; the argument count picks which is called.
         */
        default void setFlag(String minimumTradeTitle) {}

        /**
         * Likewise, the one-argument setLabel does nothing by default, while setLabel(double,
         * String) is required.
         */
        default void setLabel(String amount) {}

        void setSymbol(String exchange);

        void setOptionsAt(ArrayList<String> qty, int position);

        default void setStop(double volume) {}

        /**
         * setLimit(double) further down is an optional overload, so a one-argument call reaches
         * that no-op instead of this required method.
         */
        void setLimit(double price, int outcomePrecision, boolean useAnimations);

        default void showMarkets(ArrayList<String> markets, int selected) {}

        default void showGroups(ArrayList<String> coins, int pos) {}

        void setTitle(String text);

        void setPair(String icon, String currency);

        void setLabel(double percent, String percentText);

        void setFlag(String rate, boolean s);

        /**
         * A one-argument setAmount call reaches the optional overload below, not this required
         * method.
         */
        void setAmount(double ask, int outcomePrecision, boolean useAnimations);

        void setPrice(double quantity);

        /**
         * This showGroups and the required showRows take the same Candle list, category and flag;
         * the other showGroups overload above takes a String list and an index.
         */
        default void showGroups(ArrayList<Candle> history, String category, boolean animate) {}

        void showRows(ArrayList<Candle> history, String category, boolean animate);

        void showCharts(ArrayList<OrderBookEntry> openTrades, ArrayList<OrderBookEntry> top10Trades, String buyCommission, String sellCommission, int outcomePrecision, int amountPrecision);

        default void showEditDialog() {}

        default void showLoading() {}

        default void hideLoading() {}

        default void refreshMarket() {}

        default void refreshBalance() {}

        default void showList(ArrayList<String> list, int initialPosition) {}

        default void setStatus(String status) {}

        default void setCurrency(String currency) {}

        default boolean isActive() { return false; }

        default void showEmptyList() {}

        default void hideNormalChart() {}

        default void showTotalSpinner() {}

        default void setLastPrice(double price, int decimalPlace, boolean animate) {}

        default void setLimit(double limit) {}

        default void setAmount(double total) {}

        default void showRetry() {}

        default void clearErrors() {}

        default void hideCustomIcon() {}

        default void loadCustomIcon(String url) {}

        default void showPrompt() {}

        default void showDialog() {}

        default void hideKeyboard() {}

        default void showCancelDialog() {}

        default void enablePriceInput() {}

        default void showRetryState() {}

        default void hidePasscode() {}

        default void showPromotedCoin(String text) {}

        default void hidePromotedCoin() {}

        /**
         * showGroup, singular, is separate from both showGroups overloads, so overriding one does
         * not affect the others.
         */
        default void showGroup(ArrayList<Candle> candles, String title, boolean show) {}

        default void hideDialog() {}

        default void showDisabledOverlay() {}

        default void showEnhancedChartLoading() {}

        default void showChartLoading() {}

        default void showAll() {}

        default void showOpenTrades() {}

        default void hideOpenTrades() {}

        default void showLimit() {}

        default void setItems(ArrayList<String> items, int position) {}

        default void showEmpty() {}

        default void showItems(ArrayList<String> items, int selectedItem) {}

        default void showConfirm() {}

        default void showOrders() {}

        default void showHistory() {}

        default void setAmountLabel(String label) {}

        default void setTotalLabel(String label) {}

        default void dismissDialog() {}

        default void showRefreshing() {}

        default void showKeyboard() {}

        default void showBalance() {}

        default void hideBalance() {}

        default void showAdvanced() {}

        default void hideAdvanced() {}

        /**
         * clearInputs is optional and separate from the required clearForm; on a screen that does
         * not override it, the call leaves the form untouched.
         */
        default void clearInputs() {}

        default void resetBuy() {}

        default void showStopLimit() {}
    }
}
