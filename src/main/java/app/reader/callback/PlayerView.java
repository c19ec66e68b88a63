/*
 * PlayerListener is a long set of callbacks. They toggle buy, sell, cancel, settings, summary,
 * trailing and extra-option views; set price, multiplier, stop-loss and take-profit values; and
 * show errors, alerts and dialogs. isPlayerReady is its only non-void method, and PlayerView
 * itself only extends ProviderListener.
 */
package app.reader.callback;

import app.base.model.ProviderListener;
import java.util.ArrayList;

public interface PlayerView extends ProviderListener {

    interface PlayerListener {
        void hideSettingsView();

        void showExtraInfo();

        void hideDisableView();

        void showDismissKeyboardView();

        void showDisableView();

        void hideKeyboard();

        void showSelectCoinWarning();

        void showConfigureBotWarning();

        /**
         * Returns a boolean to the caller, unlike every other PlayerListener method.
         */
        boolean isPlayerReady();

        void showOrderTypeView();

        void hideTickerIncrementImage();

        void showServiceDownError();

        void showDisableBuyButton();

        void hideDisableBuyButton();

        void clearExtraInfo();

        void showDisableSellButton();

        void hideExtraInfo();

        void showExtraOptions();

        void hideDisableSellButton();

        void showCancelOrderError();

        void showCoinNotAvailableError();

        void showCancelSellButton();

        void hideCancelSellButton();

        void showCancelBuyButton();

        void hideSponsorMenuItem();

        void setSummaryText(String text);

        void hideTrailingView();

        void showIncrementPercLabel();

        void hideIncrementPercLabel();

        void setStopLossValue(double val);

        void setPercentagePrices(String percentagePrices);

        /**
         * Takes three option lists, each followed by the int index that belongs to it. Every list
         * shares one type and every index another, so arguments out of order still compile.
         */
        void setupSettings(ArrayList<String> options, int currentIndex, ArrayList<String> optionsStopLoss, int currentStopLossIndex, ArrayList<String> optionsTakeProfit, int currentTakeProfitIndex);

        void setSettingsUnits(double d1);

        void setupCoinInput();

        void hideSummaryView();

        void setSellInfo(String saldoExcahnge, boolean f);

        void setTickerIncrementArrow(boolean f);

        /**
         * Stop-loss and take-profit arrive as two doubles in one call, whereas setStopLossValue
         * and setTakeProfitValue set them one at a time.
         */
        void setStopLossTakeProfitLabels(double sl, double tp);

        /**
         * The percentage comes before the units, and both are double, so swapping them compiles
         * unnoticed.
         */
        void setSellUnitsPerc(double perc, double units);

        void hideDismissKeyboardView();

        void setTakeProfitValue(double val);

        void showAttentionMessage(String availableVal);

        void setTickerValue(String t, boolean min, boolean cLabel);

        void setBidAskLabel(String bid);

        void setBuyMultiplier(double val);

        void setSellMultiplier(double val);

        void setBuyInfo(String s, boolean animated);

        void setOptionsText(String caption);

        void setBtcAmount(double val);

        void setTrailingText(String caption);

        void loadSponsorIcon(String url);

        void setBuyPriceMultiplierLabel(String labelStringBuyBid);

        void setSellUnits(String sellUnits);

        void setIncrementPerc(double duePercent);

        void setPair(String market, String coin);

        void hideCancelBuyButton();

        void setSellPrice(String ask);

        void clearCoinInput();

        void setBtcValue(String s);

        void showSummaryView();

        void showTickerIncrementImage();

        void showCoinProgress();

        void clearIncrementPerc();

        void showCancelOrderDialog(String buyInfo);

        void setBuyPrice(String buy);

        void setSellPriceMultiplierLabel(String sl);

        void hideCoinProgress();

        void hideResetButton();

        void showPremiumNotEnabledDialog();

        void showPremiumNotEnabledAlert();

        void showSettingsView();

        void showResetButton();

        void showTrailingView();

        void resetValues();

        /**
         * Carries a label string together with a double amount.
         */
        void setAvailableBalance(String s, double avaiable);

        void hideExtraOptions();

        /**
         * Takes ten arguments: six doubles with two int indexes interleaved, then two booleans.
         * Each int sits directly before the double it is named for. Most arguments are double, so
         * a call with them in the wrong order still compiles.
         */
        void setSettingsValues(double currentBuyMultiplier, double currentBtcBuyAmount, double sellAmount, double usdtAmount, int currentStopLossIndex, double currentStopLoss, int currentTakeProfitIndex, double currentTakeProfit, boolean canceSellOnReset, boolean cancelBuyOnReset);

        void setExtraInfo(String trailing);
    }
}
