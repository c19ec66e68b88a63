package app.trade.views;

import app.base.model.ProviderListener;
import app.trading.model2.OrderSummary;

import java.util.ArrayList;

/**
 * The outer interface adds nothing beyond ProviderListener; screens implement
 * PositionViewCallbacks.
 */
public interface PositionView extends ProviderListener {

    interface PositionViewCallbacks {

        void showLoading();

        void hideLoading();

        void showContent();

        void setSymbol(String symbol);

        void showSymbolError(String symbol);

        void showPositions(ArrayList<OrderSummary> positions);

        void showEmpty();

        boolean isActive();
    }
}
