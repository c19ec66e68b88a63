package app.trade.views;

import app.base.model.ProviderListener;
import app.trading.model2.TickerData;

import java.util.ArrayList;

/**
 * The outer interface adds nothing beyond ProviderListener; screens implement AlertViewCallbacks.
 */
public interface AlertView extends ProviderListener {

    interface AlertViewCallbacks {

        void showLoading();

        void hideLoading();

        void showContent();

        void setSymbol(String symbol);

        void showSymbolError(String symbol);

        void showItems(ArrayList<TickerData> items);

        void showEmpty();

        boolean isActive();
    }
}
