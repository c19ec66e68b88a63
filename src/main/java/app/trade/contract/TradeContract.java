package app.trade.contract;

import app.base.model.ProviderListener;

/**
 * Presenter-side contract for the trade screen; TradePresenter implements it and drives TradeView.
 */
public interface TradeContract extends ProviderListener {
    /**
     * Screen operations called by TradePresenter. Callbacks it posts to the main looper reach
     * showFilled, hideOrderPanel and showPriceInfo on the main thread.
     */
    interface TradeView {

        void hideLoading();

        void hideDemoPrices();

        void showBidPlaced();

        void showDemoPrices();

        void showDemoFilled();

        void hideOrderPanel();

        void showDemoTimer();

        void showFilled();

        void showFeeInfo();

        void showBidButton();

        void hideTimer();

        /**
         * fillOrder passes error as false.
         */
        void showNotification(String msg, boolean error);

        void resetAmounts();

        /**
         * showFilledMessage passes error as false.
         */
        void showOrderNotification(String message, boolean error);

        void showCoinName(String coinName);

        void showPriceInfo(String text, String textUSD);

        void resetView();

        void showDemoBadge();

        void showStopPrice();

        void clearInputs();

        void showAskAmount(String askAmount);

        void showBidAmount(String bidAmount);

        void finishView();

        void setPlacedSide(String side);

        void showTargetPrice(String priceText);

        void showBidValue(String priceLabel);

        void showAskValue(String currentPriceText);

        void showFilledQuantity(String quantityFilledPrice);

        void showCoinState();

        void showDemoPrice(String priceText);

        void showOrderInfo();

        void resetPrices();

        void showHeader();
    }
}
