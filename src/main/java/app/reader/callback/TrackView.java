/*
 * TrackView declares initialize, notifyLastOperation and pause. Its TrackListener gathers void
 * callbacks that fill the market list and balance; add, remove and update fields of PositionEntry
 * rows; toggle coin, keyboard, chart, menu and empty views; and show warnings, messages and
 * snackbars. The outer and nested interfaces are separate types, so implementing one does not
 * require the other.
 */
package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.PositionEntry;
import java.util.ArrayList;

public interface TrackView extends ProviderListener {

    void initialize();

    void notifyLastOperation();

    void pause();

    interface TrackListener {

        /**
         * Receives market labels with an int named selectedPosition, the same list-plus-index
         * shape that DownloadListener.setMarkets uses.
         */
        void setMarkets(ArrayList<String> markets, int selectedPosition);

        void setBalance(double balance);

        void removeOperation(PositionEntry e);

        void showLoading();

        void hideLoading();

        void showHelp();

        /**
         * Field updates take the PositionEntry itself, so an implementation has to find the row
         * from the object rather than from an index.
         */
        void updateUnitsField(PositionEntry position);

        void hideEmptyView();

        void initCoinInput(String coin, boolean changed);

        void updateCoin(String id);

        void updateTotalField(PositionEntry position);

        void showWarning(String title);

        void updatePriceFields(PositionEntry e);

        void setCoinText(String coin);

        void updateTriggerPriceField(PositionEntry e);

        void updateStopOffsetField(PositionEntry e);

        void showEmptyView();

        void commitFocusedInputs(PositionEntry e);

        void hideKeyboard();

        void updateTriggerOffsetField(PositionEntry e);

        void hideDismissKeyboardView();

        void updatePriceOffsetField(PositionEntry e);

        void showDismissKeyboardView();

        void notifyOperationChanged(PositionEntry e);

        void showPack1NotEnabled();

        void showCoinNotAvailableWarning();

        void showBtcOnlyOnUsdtWarning();

        void hideSettingsView();

        void showPriceRequiredWarning();

        void showNoCoinView();

        void hideNoCoinView();

        void refreshFloatingFields(PositionEntry e);

        void showChartsMenuItem();

        void hideChartsMenuItem();

        void hideCoinProgress();

        void clearCoin();

        void showCoinProgress();

        void hideAddOperationButton();

        void showAddOperationButton();

        void showSaveMenuItem();

        void refreshOperations();

        void showNormalMarketView();

        /**
         * Takes eight string lists followed by two booleans. Every list has the same type, so
         * swapping two of them still compiles.
         */
        void setupOperations(ArrayList<String> orderTypeLabels, ArrayList<String> buyLabel, ArrayList<String> sellLabel, ArrayList<String> sellComparatorsLabel, ArrayList<String> buyValues, ArrayList<String> sellValues, ArrayList<String> checkBuySeekingBodText, ArrayList<String> checkSellSeekingBodText, boolean isPremiumUser, boolean isEnabled);

        void addOperation(PositionEntry e);

        /**
         * Passes a double alongside the entry, in the same shape as
         * DownloadListener.refreshMultDetail.
         */
        void updateStopLossDetail(PositionEntry e, double sellBuy);

        /**
         * A label string and a double value arrive together in one call.
         */
        void showCurrentCoinValue(String submit, double currentCoin);

        void showMessage(String message);

        void showSnackbar(String msg);
    }
}
