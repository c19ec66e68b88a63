/*
 * DownloadListener is the largest callback set in these files. Its void methods fill coin and
 * market pickers, manage PositionEntry rows (adding, removing, rebinding and refreshing single
 * fields), toggle menu items, keyboard, loading and progress views, and show warnings or dialogs.
 * It also has one boolean query. DownloadView adds nothing beyond ProviderListener, so callers
 * reach these methods only through an implementation of the nested interface.
 */
package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.PositionEntry;
import app.trading.model.StrategyOrder;
import java.util.ArrayList;

public interface DownloadView extends ProviderListener {

    interface DownloadListener {
        /**
         * Receives the labels together with an int named as the default index; setMarkets below
         * uses the same list-plus-index shape, so the two can be mixed up without a compile error.
         */
        void setCoins(ArrayList<String> simpleCurrencies, int defaultCurrencyIndex);

        void showBtcOnlyOnUsdtWarning();

        void hideUpdateLeverageView();

        void hideVirtualMenuItems();

        void hideUpdateLeverageLoadingView();

        /**
         * The boolean arrives together with the coin string, so one call sets both, whereas
         * setCoinText passes the text alone.
         */
        void initCoinInput(String coin, boolean locked);

        void showVirtualMenuItems();

        void showUpdateLeverageLoadingView();

        void hideSettingsView();

        void showPriceRequiredWarning();

        void showNoCoinView();

        void showChartsMenuItem();

        void hideChartsMenuItem();

        void hideNoCoinView();

        void setMarkets(ArrayList<String> pairs, int defaultMarketIndex);

        void showCoinNotAvailableWarning();

        void showCreateBotFromSignalMessage();

        void hideLeverageView();

        void hideAddOperationButton();

        void showAddOperationButton();

        void hideDismissKeyboardView();

        void refreshAmountLabels();

        void showDismissKeyboardView();

        /**
         * Row callbacks take the PositionEntry itself rather than an index, so an implementation
         * has to find the matching row from the object it is given.
         */
        void rebindRow(PositionEntry positionEntry);

        void setCoinText(String currency);

        void showEmptyView();

        void clearOperations();

        void refreshAmount(PositionEntry positionEntry);

        void refreshBalances();

        /**
         * This is the only per-row refresh here that carries a separate double next to the entry.
         */
        void refreshMultDetail(PositionEntry positionEntry, double value);

        /**
         * This is the one non-void method in DownloadListener; the caller gets a boolean back from
         * the implementation.
         */
        boolean isDownloadReady();

        void setDownloadName(String name);

        void setVirtualChecked(boolean virtual);

        void addOperation(PositionEntry positionEntry);

        void commitEdits(PositionEntry positionEntry);

        void removeOperation(PositionEntry positionEntry);

        /**
         * A label string and a double value arrive together in one call.
         */
        void showCurrentCoinValue(String downloadK, double downloadL);

        void setLeverageValue(String downloadGroup);

        void refreshPriceOffset(PositionEntry positionEntry);

        void refreshTriggerOffset(PositionEntry positionEntry);

        void notifyOperationChanged(PositionEntry positionEntry);

        void refreshTriggerPrice(PositionEntry positionEntry);

        void refreshUnitsPercent(PositionEntry positionEntry);

        void hideKeyboard();

        void showMessage(String downloadF);

        void showContinueBotDialog(StrategyOrder strategyOrder);

        void setBalance(double totalPercentValue);

        void hideEmptyView();

        void refreshTotal(PositionEntry positionEntry);

        /**
         * Two separate label lists are delivered in a single call, and both have the same type, so
         * swapping them still compiles.
         */
        void setLeverageOptions(ArrayList<String> timeExecuted, ArrayList<String> timeLeft);

        void refreshUnits(PositionEntry positionEntry);

        void refreshStopOffset(PositionEntry positionEntry);

        void setUseAltBalance(boolean useAvailableFunds);

        void showLoadingView();

        void hideLoadingView();

        void showErrorMessage(String downloadEgit);

        void showPremiumNotEnabledDialog();

        void showWarning(String downloadEfile);

        void setAltBalance(double downloadEnable);

        /**
         * Takes twelve string lists followed by four boolean flags. Every list has the same type
         * and every flag the same type, so swapping two arguments compiles without error, and the
         * order shown is the only thing that matches them up.
         */
        void setBotsList(ArrayList<String> commands, ArrayList<String> plaintext, ArrayList<String> assignedTo, ArrayList<String> autoCancel, ArrayList<String> wallet, ArrayList<String> galleries, ArrayList<String> status, ArrayList<String> comments, ArrayList<String> documents, ArrayList<String> newGallery, ArrayList<String> newDocuments, ArrayList<String> download, boolean canSignal, boolean canWriteComment, boolean canWriteGallery, boolean canWriteAttachments);

        void hideCoinProgress();

        void resetCoinView();

        void showCoinProgress();

        void hideSaveBotMenuItem();

        void showSaveBotMenuItem();

        void showRealBotsNotEnabledDialog();

        void showNormalMarketView();

        void showVirtualPack1NotEnabled();

        void clearCoinText();

        void showPack1NotEnabled();
    }
}
