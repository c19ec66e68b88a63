package app.trade.contract;

import app.base.model.ProviderListener;

/**
 * Presenter-side contract for the trade screen; TradePresenter implements it and drives TradeView.
 */
public interface TradeContract extends ProviderListener {

    /**
     * Screen operations called by TradePresenter. Callbacks it posts to the main looper reach
     * showStep4, disableBuyButton and showStep6 on the main thread.
     */
    interface TradeView {

        void showStep1();

        void hideStep1();

        void showStep2();

        void hideStep2();

        void showStep3();

        void hideStep3();

        void showStep4();

        void hideStep4();

        void hideStep5();

        /**
         * Fills the step 6 text with both values, in this order, and shows it.
         */
        void showStep6(String filledPrice, String filledUnits);

        void hideStep6();

        void showDisabledView();

        void hideDisabledView();

        void showDismissKeyboardView();

        void hideDismissKeyboardView();

        void showCoinNameHint();

        void clearCoinMessage(String text);

        void setupCoinEditor();

        void disableCoinInput();

        void hideKeyboard();

        void setTickerWithAnimation(String ticker);

        void setBidAsk(String bidAsk);

        void setSellUnits(String units);

        void setBtcValue(String btcValue);

        void setBuyPrice(String buyPrice);

        void setSellPrice(String sellPrice);

        void setBuyPriceMultiplier(String multiplier);

        void setSellPriceMultiplier(String multiplier);

        /**
         * fillOrder passes animated as false.
         */
        void setBuyInfo(String text, boolean animated);

        void disableBuyButton();

        void enableBuyButton();

        /**
         * showFilledMessage passes animated as false.
         */
        void setSellInfo(String text, boolean animated);

        void disableSellButton();
    }
}
