/*
 * PlaybackView declares onStart itself. Its nested PlaybackListener gathers void callbacks that
 * fill coin and market pickers; set price, amount, grid-count and stop-loss values; toggle
 * progress, keyboard, chart and menu views; and draw a grid chart from buy and sell price lists.
 * The outer interface and the listener are separate types, so implementing one does not require
 * implementing the other.
 */
package app.reader.callback;

import app.base.model.ProviderListener;
import java.util.ArrayList;

public interface PlaybackView extends ProviderListener {

    void onStart();

    interface PlaybackListener {
        void hideCoinProgress();

        void resetCoinValues();

        void showCoinProgress();

        void hideSaveMenuItem();

        void hideBotView();

        void showSaveMenuItem();

        void setProfitPerGrid(final String message);

        void showCancelDialog(String title);

        void setMinPriceValue(double minPrice);

        void clearCoinText();

        /**
         * setMarkets and setCoins share the same list-plus-index signature, so passing arguments
         * meant for one to the other still compiles.
         */
        void setMarkets(ArrayList<String> queue, int index);

        void setCoins(ArrayList<String> queue, int index);

        void setMaxPriceValue(double maxPrice);

        void showPremiumNotEnabledDialog();

        void showFeeTip(String subtitle);

        void showLoading();

        /**
         * Takes coin and market labels, a total amount, separate buy and sell price lists, the
         * current price and an int decimalPrice. The two lists are independent arguments, so
         * nothing in the signature ties their lengths together.
         */
        void showGridChart(String spinnerCoinSelected, String spinnerMarketSelected, double totalAmount, ArrayList<Double> rangesBuy, ArrayList<Double> rangesSell, double currentPrice, int decimalPrice);

        void setNumGridsValue(int index);

        void setNeededAmounts(String marketTokenValue, String baseTokenValue);

        void showNoCoinView();

        void hideKeyboard();

        void showAttentionDialog(final String title);

        void setAmountValue(double amountPerGridBig);

        void setNeededLabels(String firstCurrencySelected, String secondCurrencySelected);

        /**
         * Each currency label is followed by its amount, the first pair before the second, so the
         * strings and doubles alternate in that order.
         */
        void setAvailableAmounts(String firstCurrencySelected, double firstCurrencyAmount, String secondCurrencySelected, double secondCurrencyAmount);

        void clearGridChart();

        void showDismissKeyboardView();

        void hideDismissKeyboardView();

        void hideChartsMenuItem();

        void showChartsMenuItem();

        void setupInputs(String title);

        void showBotView();

        void hideNoCoinView();

        void showCoinNotAvailableDialog();

        void showNoGridChartView();

        void hideNoGridChartView();

        void hideEmptyView();

        void setStopLossValue(double stopLoss);

        void setCurrentPrice(double price);

        void setPlaybackVolume(String url);

        void setCoinText(String coin);
    }
}
