package app.trade.views;

import app.base.model.ProviderListener;
import app.trading.model2.OpenOrder;

import java.util.ArrayList;

/**
 * The outer interface adds nothing beyond ProviderListener; screens implement
 * NotificationViewCallbacks.
 */
public interface NotificationView extends ProviderListener {

    interface NotificationViewCallbacks {

        void showLoading();

        void hideLoading();

        void showContent();

        void showMessage(String message);

        /**
         * quoteValue is passed as text, while fee, total cost and balance are doubles. isBuyOrder
         * selects the side.
         */
        void showOrderSummary(ArrayList<OpenOrder> coins, double feeValue, double totalCost, String quoteValue, boolean isBuyOrder, double balance, long currentTime);

        void showOpenOrders(ArrayList<OpenOrder> openOrders, String marketCode);

        void showMarket(String marketCode);

        void setLimitMode(boolean isLimit);

        void setBaseAmount(String baseAmount);

        void setMarketCode(String marketCode);

        void setOrderPrice(String orderPrice);

        /**
         * savedPosition is the index in availableSymbols to select.
         */
        void showSymbols(ArrayList<String> availableSymbols, int savedPosition);

        void showHeader();

        void hideHeader();

        void showOrderForm();

        void hideOrderForm();

        void showConfirmation();

        void hideConfirmation();

        void clearList();

        void resetForm();

        void setChecksEnabled(boolean allowChecks);

        void showEmpty();

        /**
         * isActive is the only query here; every other member returns nothing.
         */
        boolean isActive();
    }
}
