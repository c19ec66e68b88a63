/*
 * Declares a sell-screen contract: the outer interface offers one optional action, and the nested
 * MarketViewCallbacks is the surface through which a caller pushes prices, amounts, totals,
 * balances, the order book, open trades and candle charts to the screen and toggles its loading,
 * warning and overlay states. Members without a body must be implemented. Every bodied callback
 * except showTradingBlocked is empty or returns false. Many names overlap in meaning but are
 * separate methods, so caller and screen must agree on the exact name and signature.
 */
package app.trade.views;

import app.base.model.ProviderListener;
import app.trading.model2.Candle;
import app.trading.model2.OrderBook;
import app.trading.model2.OrderBookEntry;

import java.util.ArrayList;

/**
 * The sell screens implement MarketViewCallbacks. The outer member is the legacy SellPresenter2's;
 * SellPresenter adds none, so it defaults to doing nothing. Callbacks that only one of the two
 * sell screens implements default to doing nothing as well.
 */
public interface MarketView extends ProviderListener {

    /**
     * Has the same signature as OrdersView.openBtcUsdPair, so a class implementing both interfaces
     * must override it; Java does not choose between two inherited defaults.
     */
    default void openBtcUsdPair() {}

    interface MarketViewCallbacks {

        default void setupOrderTypeSpinner(ArrayList<String> itemArray, int selectedIndex) {}

        default void setupLeverageSpinner(ArrayList<String> itemArray, int selectedIndex) {}

        default void setupUnitsSpinner(ArrayList<String> itemArray) {}

        /**
         * The required setters take raw doubles with no digit count, unlike setBidAnimated and its
         * siblings, so any formatting is left to the screen.
         */
        void setPriceValue(double value);

        void setUnitsValue(double value);

        default void setCoinText(String value) {}

        default void setLeverageText(String text) {}

        void setTotalValue(double value);

        /**
         * The bid, last and ask setters here take a digit count and an animation flag, while
         * setLastValue, setBidValue and setAskValue further down take a colour int instead. They
         * are separate members, so a screen must override whichever set its caller uses.
         */
        default void setBidAnimated(double value, int digits, boolean animated) {}

        default void setLastPriceAnimated(double value, int digits, boolean animated) {}

        default void setAskAnimated(double value, int digits, boolean animated) {}

        void setAmountValue(double value);

        default void setSellInfo(String info, boolean animated) {}

        default void setCoinIconAndCurrency(String icon, String currency) {}

        /**
         * setMarketBalance and setCurrentMarketBalance take the same arguments but are separate
         * members.
         */
        default void setMarketBalance(double marketBalance, String currency) {}

        default void setOrderBook(OrderBook book) {}

        /**
         * Required, unlike the order-book setter above. Takes both the full and the filtered list
         * in one call, together with the currency names and the two precisions.
         */
        void setOpenTrades(ArrayList<OrderBookEntry> openTradesAll, ArrayList<OrderBookEntry> openTradesFiltered, String baseCurrency, String quoteCurrency, int pricePrecision, int amountPrecision);

        /**
         * The same Candle list, String and boolean shape appears twice: setCandleChart and
         * setEnhancedCandleChart here, and setChartData and setEnhancedChartData below, where the
         * flag is named addPercentage instead of is4hChannel.
         */
        default void setCandleChart(ArrayList<Candle> candles, String symbol, boolean is4hChannel) {}

        default void setEnhancedCandleChart(ArrayList<Candle> candles, String symbol, boolean is4hChannel) {}

        default void onCoinChangeIgnored(String coinSelected) {}

        default void setupMarketSpinner(ArrayList<String> itemArray, int selectedIndex) {}

        default void setupSelectCoinSpinner(ArrayList<String> itemArray, int selectedIndex) {}

        default void hideKeyboardFromCoinInput() {}

        /**
         * Returns false unless overridden, as do isUserVisible and isActive, so a caller that
         * gates updates on visibility treats a non-overriding screen as not visible.
         */
        default boolean isVisibleToUser() { return false; }

        void showPromotedCoin(String coin);

        void hidePromotedCoin();

        void hideChartLoading();

        default void disableLastBidAskClicks() {}

        default void enableLastBidAskClicks() {}

        default void showUnitsSpinner() {}

        default void showDismissKeyboard() {}

        default void hideDismissKeyboard() {}

        /**
         * This price-view overlay pair is required. showDisableView, showDisabledOverlay and
         * disablePriceViews, with their hide or enable partners, are optional and separate from
         * it.
         */
        void showDisablePriceView();

        void hideDisablePriceView();

        default void showDisableView() {}

        default void hideDisableView() {}

        void showCoinNotAvailable();

        void showSelectCoinWarning();

        default void showBtcOnlyUsdtWarning() {}

        default void showAttentionMessage(String description) {}

        default void showAlertDialog(String description) {}

        default void showOrderTypeView() {}

        default void showOrderTypeInfo(String info) {}

        default void showCustomIconLoading(String icon) {}

        default void showClubIcon() {}

        default void hideClubIcon() {}

        default void hideUpdateLeverageLoading() {}

        default void showUpdateLeverageLoading() {}

        default void hideCustomIcon() {}

        default void showNoticeMessage(String description) {}

        default void clearInputs() {}

        void showChartLoading();

        void showEnhancedChartLoading();

        void hideEnhancedChartLoading();

        void showEnhancedChartContainer();

        void hideEnhancedChartContainer();

        /**
         * showEnhancedOrderbook and showEnhancedOrderBook further down differ only in the case of
         * one letter. Java treats them as two methods, so overriding one leaves the other empty;
         * the same holds for the hide pair.
         */
        default void showEnhancedOrderbook() {}

        default void hideEnhancedOrderbook() {}

        void showEnhancedOpenTrades();

        void hideEnhancedOpenTrades();

        /**
         * showEnhancedChartView, showEnhancedChart and the required showEnhancedChartContainer are
         * three separate members; likewise, hideEnhancedChart is separate from the required
         * hideEnhancedChartContainer.
         */
        default void showEnhancedChartView() {}

        default void hideEnhancedChartView() {}

        default void showNormalChartView() {}

        /**
         * hideNormalChart is required, but its show partners showNormalChart and
         * showNormalChartView are optional, so a screen may hide the normal chart without
         * supporting showing it again.
         */
        void hideNormalChart();

        default void hideUpdateLeverageView() {}

        default void clearCurrencyIcon() {}

        default void showNormalMarket() {}

        default void showNewsIcon() {}

        default void hideNewsIcon() {}

        default void showProgressLoadCoin() {}

        default void hideProgressLoadCoin() {}

        void showServiceDownError();

        /**
         * The only default with behaviour: unless overridden, a blocked-trading notice is shown as
         * the required service-down error.
         */
        default void showTradingBlocked() { showServiceDownError(); }

        void setupEnhancedChart();

        void setupChart();

        default void resetSellView() {}

        void setupOrderBookChart();

        default void loadCustomIcon(String imgUrl) {}

        default boolean isUserVisible() { return false; }

        default void onMarketDataLoaded() {}

        default void initTradingForm(ArrayList<String> unitOptions) {}

        default void showNormalMarketView() {}

        default void setChartData(ArrayList<Candle> data, String coinSymbol, boolean addPercentage) {}

        default void setEnhancedChartData(ArrayList<Candle> data, String coinSymbol, boolean addPercentage) {}

        default void clearInputFields() {}

        default void showAttentionAlert(String msg) {}

        default void showInfoPopup(String text) {}

        /**
         * hideKeyboard, hideKeyboardFromCoinInput and the two dismiss-keyboard pairs are all
         * separate optional members.
         */
        default void hideKeyboard() {}

        default void showBtcMarketWarning() {}

        default void showCoinLoading() {}

        default void hideCoinLoading() {}

        default void showOrderTypeSelector() {}

        default void resetView() {}

        default void hideDisabledOverlay() {}

        default void showDisabledOverlay() {}

        default void showNormalChart() {}

        default void hideEnhancedChart() {}

        default void showEnhancedChart() {}

        default void hideEnhancedOrderBook() {}

        default void showEnhancedOrderBook() {}

        default void hideDismissKeyboardView() {}

        default void showDismissKeyboardView() {}

        default void enablePriceViews() {}

        default void disablePriceViews() {}

        default void hideCustomIconItem() {}

        default void showClubItem() {}

        default void hideClubItem() {}

        default void showAlertWithCallback(String msg) {}

        default void onOrderCancelled() {}

        default void onRefreshRequested() {}

        default void onBalanceUpdated() {}

        default void onSellCompleted() {}

        default void onSellFailed() {}

        default void onErrorWithDetails(String title, String msg) {}

        default void onWarningShown(String msg) {}

        default void onInfoShown(String msg) {}

        default void onChartRefreshed() {}

        default void onSymbolChanged(String symbol) {}

        default void onCoinSelected(String symbol) {}

        default void setLastValue(double value, int color, boolean animate) {}

        default void setBidValue(double value, int color, boolean animate) {}

        default void setAskValue(double value, int color, boolean animate) {}

        default void setCurrentMarketBalance(double value, String baseSymbol) {}

        default void setMarketOptions(ArrayList<String> coins, int selectedPos) {}

        default void onMarketOptionsUpdated(ArrayList<String> coins, int selectedPos) {}

        default void onUnitsOptionsUpdated(ArrayList<String> units, int selectedPos) {}

        default void setOrderTypeOptions(ArrayList<String> orderTypes, int selectedPos) {}

        default void setOrderBookData(OrderBook data) {}

        default void setSellInfoText(String value, boolean animate) {}

        default void setCurrency(String timeInterval) {}

        /**
         * showRows and showGroups share a signature taking a Candle list, a key and a flag, and
         * showCharts takes bid and ask entry lists, two strings and two ints. All three are empty
         * here, whereas OrdersView requires showRows and showCharts.
         */
        default void showRows(ArrayList<Candle> rows, String key, boolean canBover) {}

        default void showGroups(ArrayList<Candle> rows, String key, boolean canBover) {}

        default void showCharts(ArrayList<OrderBookEntry> bids, ArrayList<OrderBookEntry> asks, String ltpLabel, String change, int tradingFee, int feeFlag) {}

        default void setSymbol(String symbol) {}

        default void addItems(ArrayList<String> items, int folder) {}

        default void showList(ArrayList<String> items, int folder) {}

        default void showItems(ArrayList<String> items, int folder) {}

        default void setPair(String symbol, String exchange) {}

        default void setLabel(double benchmark, String currencyCode) {}

        default void setStop(double totalBTC) {}

        /**
         * setLimit, setTotal and setAmount each take a value, a decimal count and a stablecoin
         * flag. All three are optional here, while OrdersView requires setLimit and setAmount with
         * the same argument types.
         */
        default void setLimit(double openPrice, int decimalPlaces, boolean isStablecoin) {}

        default void setTotal(double result, int decimalPlaces, boolean isStablecoin) {}

        default void setStatus(String symbol) {}

        default void showOrder(OrderBook openOrder) {}

        default void showBalance() {}

        default void hidePrompt() {}

        default void setOptions(ArrayList<String> items) {}

        default void setOptionsAt(ArrayList<String> items, int selectedIndex) {}

        default void showHistory() {}

        default void showWarning(String amountEntered) {}

        default void setFee(double value) {}

        default void hideSell() {}

        default void resetBuy() {}

        default void showConfirm() {}

        default void hideBanner() {}

        default void hideRetry() {}

        default void setNote(String newTotal) {}

        default void setTotalLabel(String actualAmount) {}

        default void showTakeProfit() {}

        default void showRetry() {}

        default void hideProgress() {}

        default void showOrderTypes() {}

        default void hideWarning() {}

        default void showPositions() {}

        default void setLimitHint(String actualLimit) {}

        default void clearErrors() {}

        default void setPrice(double value) {}

        default void hideBuy() {}

        default void showOrders() {}

        default boolean isActive() { return false; }

        default void showLimit() {}

        default void hideTitle() {}

        default void showAdvanced() {}

        default void showValidation() {}

        default void hideRefreshing() {}

        default void showMarket() {}

        default void hideOptions() {}

        default void showPrompt() {}

        default void showMessage(String newLimit) {}

        default void showKeyboard() {}

        default void hideAll() {}

        default void resetSell() {}

        default void hideList() {}

        default void hideCharts() {}

        default void hideEmptyState() {}

        default void hideBalance() {}

        default void showEditDialog() {}

        default void hideAdvanced() {}

        default void showStopLimit() {}

        default void showEmpty() {}

        default void showDialog() {}

        default void showRefreshing() {}

        default void dismissDialog() {}

        default void showSell() {}

        default void showCancelDialog() {}

        default void showUpdated() {}

        default void hideEditDialog() {}

        default void hideConfirm() {}

        default void hideCancelDialog() {}

        default void setAmountLabel(String label) {}

        default void setVolume(double value) {}

        default void setAmount(double value, int decimalPlaces, boolean isStablecoin) {}

        /**
         * Optional here but required in OrdersView, so a class that serves both contracts must
         * implement it.
         */
        default void setFlag(String label, boolean on) {}
    }
}
