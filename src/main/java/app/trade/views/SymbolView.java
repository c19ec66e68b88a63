package app.trade.views;

import app.base.model.ProviderListener;

import java.util.ArrayList;

/**
 * OrdersRDPresenter implements it; the orders container screen implements SymbolViewCallbacks.
 */
public interface SymbolView extends ProviderListener {

    interface SymbolViewCallbacks {

        /**
         * selectMarket is the index in markets to select.
         */
        void setMarkets(ArrayList<String> markets, int selectMarket);

        void showOpenOrders();

        void showClosedOrders();

        void hideCoinSelector();
    }
}
