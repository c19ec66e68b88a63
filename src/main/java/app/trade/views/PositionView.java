/*
 * Declares lifecycle hooks, refresh and refreshIfIdle, and opening the detail of one OrderSummary,
 * plus nested callbacks that toggle loading, error and empty views, show an OrderSummary list and
 * answer isHiddenFlag, the only member that returns a value.
 */
package app.trade.views;

import app.base.model.ProviderListener;
import app.trading.model2.OrderSummary;

import java.util.ArrayList;

/**
 * PositionsPresenter implements it; the closed positions screen implements
 * PositionViewCallbacks.
 */
public interface PositionView extends ProviderListener {

    void refresh();

    void refreshIfIdle();

    void onDestroy();

    void onStart();

    void onStop();

    void showPositionDetail(OrderSummary order);

    interface PositionViewCallbacks {

        void showLoading();

        void hideLoading();

        void showPositions(ArrayList<OrderSummary> positions);

        void showErrorMessage(String errorMessage);

        void hideErrorView();

        void showEmptyMessage(String message);

        void hideEmptyView();

        boolean isHiddenFlag();
    }
}
