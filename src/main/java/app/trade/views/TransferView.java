/*
 * Declares resume and pause hooks plus nested callbacks for a positions screen that moves margin.
 * The callbacks show the TickerData positions, the available margin, the add and remove margin
 * views with their loading state, and confirmation or attention dialogs. No member returns a
 * value.
 */
package app.trade.views;

import app.base.model.ProviderListener;
import app.trading.model2.TickerData;

import java.util.ArrayList;

/**
 * OpenPositionPresenter implements it; the open positions screen with margin transfer implements
 * TransferViewCallbacks.
 */
public interface TransferView extends ProviderListener {

    void onResume();

    void onPause();

    interface TransferViewCallbacks {

        void showLoadingView();

        void hideLoadingView();

        void showEmptyMessage(String message);

        void hideEmptyView();

        void showErrorMessage(String message);

        void hideErrorView();

        void showTransferMargin(TickerData ticker, double availableMargin);

        void showAddMarginView();

        void showRemoveMarginView();

        void showAvailableMargin(double availableMargin);

        void hideTransferMarginView();

        void showTransferMarginLoading();

        void hideTransferMarginLoading();

        void showOpenPositions(ArrayList<TickerData> positions);

        void updatePositionMargin(TickerData ticker, double amount);

        void showCloseConfirmation(String message, TickerData ticker);

        /**
         * Unlike the double amounts of showTransferMargin and updatePositionMargin, the amount
         * here is a String, and the closePosition flag travels with the ticker.
         */
        void showConfirmDialog(String message, String title, TickerData ticker, String amount, boolean closePosition);

        void showAttentionDialog(String message);

        void showAttentionDialog2(String message);

        void showAttentionDialog3(String message);
    }
}
