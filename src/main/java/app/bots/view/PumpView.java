/*
 * Declares the calls a presenter makes on the pump bot screen, all but isBusy left to the
 * implementing class. Values arrive as ready strings, doubles or flags, so formatting and layout
 * stay with the implementer. isBusy is derived from isActive, so an implementer supplies only
 * isActive.
 */
package app.bots.view;

import java.util.ArrayList;

/**
 * What PumpPresenter drives on the pump bot screen (PumpRDFragment): the ticker, the buy and sell
 * order info, the bot settings and leverage, and the dialogs.
 */
public interface PumpView {

    void initViews();

    /**
     * The only state the interface reads back from the screen; isBusy returns its negation, so an
     * implementation that defines only this gets both.
     */
    boolean isActive();

    // Busy until the page is active, as during initialize.
    default boolean isBusy() { return !isActive(); }

    void setBuyPrice(String string);

    void setSellUnits(String string);

    void setSellPrice(String string);

    void setIncrementPerc(double percoa);

    void clearIncrementPerc();

    void setLeverageValue(String string);

    void setBuyMultiplier(double d);

    void setCaption(String caption);

    void setBtcAmount(double d);

    void setSellMultiplier(double d);

    void setUnitsValue(double d);

    void setTakeProfitValue(double d);

    void setStopLossValue(double d);

    void setBuyPriceMultiplierLabel(String string);

    void setSellPriceMultiplierLabel(String string);

    void setSelectedMarket(String label);

    void setBtcValue(String s);

    void disableLeverage();

    void enableBuyButton();

    void disableBuyButton();

    void showDismissKeyboardView();

    void hideDismissKeyboardView();

    void enableSellButton();

    void disableSellButton();

    /**
     * Takes the ticker text already formatted, with flags for a negative change and for fading;
     * updateTickerNoData below takes the text alone.
     */
    void updateTicker(String val, boolean negative, boolean fade);

    void updateTickerNoData(String val);

    void setTickerIncrementArrow(boolean increased);

    void setBuyInfo(String info, boolean fade);

    void setSellInfo(String info, boolean fade);

    void showError(String info);

    void showCancelOrderDialog(String orderId);

    void clearCoin();

    void showTickerIncrementImage();

    void hideTickerIncrementImage();

    void showIncrementPercLabel();

    void hideIncrementPercLabel();

    void showBotPremiumNotEnabled();

    void showPremiumNotEnabled();

    void showServiceDownMessage();

    void showOrderNotCanceledMessage();

    void setBidAskLabel(String string);

    void dismissKeyboard();

    void setStopLossTakeProfitLabels(double sl, double tp);

    void setSellUnitsPerc(double percentagebtc, double units);

    /**
     * Each of the three option lists comes with the index of its selected entry, so every list and
     * index pair has to be kept in step when a list changes.
     */
    void setupSettings(ArrayList<String> marketQueue, int marketSelected, ArrayList<String> stopLossQueue, int stopLossSelected, ArrayList<String> takeProfitQueue, int takeProfitSelected);

    /**
     * Stop loss and take profit enablement arrive as ints beside their values, while the two
     * cancel options are booleans; callers pass all ten in this fixed positional order.
     */
    void setSettingsValues(double multiplier, double btcamount, double multiplierf, double units, int stoplossenabled, double stoplossvalue, int takeprofitenabled, double takeprofitvalue, boolean cancelorders, boolean cancelonbuychange);

    /**
     * Takes the market name and the amount separately, leaving the formatting of the balance to
     * the implementation.
     */
    void setAvailableBalance(String market, double btcAmount);

    void hideCancelSellButton();

    void hideCancelBuyButton();

    void showCancelSellButton();

    void showCancelBuyButton();

    void showLeverageRadios();

    void enableLeverage();

    void hideLeverageView();

    void setCurrency(String coinIcon, String currencyDesc);

    void clearCurrency();

    void showDisableView();

    void hideDisableView();

    void showCoinLoading();

    void hideCoinLoading();

    void showCoinNotAvailableMessage();

    void resetOrderInfo();

    void hideResetButton();

    void hideSponsorMenuItem();

    void loadSponsorIcon(String sponsorDrawableUrl);

    void showWarning(String info);

    void showOrderTypeViews();

    void showSettingsView();

    void showResetButton();

    void showSelectCoinMessage();

    void showConfigureBotMessage();

    void hideUpdateLeverageLoading();

    void showUpdateLeverageLoading();

    void hideUpdateLeverageView();

    void hideSettingsView();

    void hideLeverageRadios();
}
