package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.PositionEntry;
import java.util.ArrayList;

/**
 * This view extends ProviderListener but TrackListener does not, so the two are implemented
 * independently.
 */
public interface TrackView extends ProviderListener {

    void initialize();

    void notifyLastOperation();

    void resume();

    interface TrackListener {

        void addTrackList(ArrayList<String> markets, int selectedPosition);

        void setBalance(double balance);

        void removeTrack(PositionEntry e);

        void showLoading();

        void hideLoading();

        void showHelp();

        void moveTrack(PositionEntry position);

        void hideEmptyView();

        void initCoinInput(String coin, boolean changed);

        void updateCoin(String id);

        void playTrack(PositionEntry position);

        void showWarning(String title);

        void selectTrack(PositionEntry e);

        void setCoinText(String coin);

        void favoriteTrack(PositionEntry e);

        void groupTrack(PositionEntry e);

        void showEmptyView();

        void hideTrackItem(PositionEntry e);

        void hideKeyboard();

        void showTrackItem(PositionEntry e);

        void hideDismissKeyboardView();

        void lockTrackItem(PositionEntry e);

        void showDismissKeyboardView();

        void loadTrackItem(PositionEntry e);

        void lockTrack();

        void showCoinNotAvailableWarning();

        void showBtcOnlyOnUsdtWarning();

        void hideSettingsView();

        void showPriceRequiredWarning();

        void showNoCoinView();

        void hideNoCoinView();

        void downloadTrackItem(PositionEntry e);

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

        void setTrackLists(ArrayList<String> orderTypeLabels, ArrayList<String> buyLabel, ArrayList<String> sellLabel, ArrayList<String> sellComparatorsLabel, ArrayList<String> buyValues, ArrayList<String> sellValues, ArrayList<String> checkBuySeekingBodText, ArrayList<String> checkSellSeekingBodText, boolean isPremiumUser, boolean isEnabled);

        void addTrack(PositionEntry e);

        void addTrackAt(PositionEntry e, double sellBuy);

        void showCurrentCoinValue(String submit, double currentCoin);

        void showMessage(String message);

        void showSnackbar(String msg);
    }
}
