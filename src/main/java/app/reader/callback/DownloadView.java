package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.PositionEntry;
import app.trading.model.StrategyOrder;
import java.util.ArrayList;

public interface DownloadView extends ProviderListener {

    /**
     * isDownloadReady is the only method here that returns a value; every other one is void.
     */
    interface DownloadListener {
        void insertDownloadList(ArrayList<String> simpleCurrencies, int defaultCurrencyIndex);

        void onDownloadA();

        void onDownloadB();

        void onDownloadD();

        void onDownloadE();

        void setDownloadOption(String coin, boolean locked);

        void onDownloadF();

        void onDownloadG();

        void onDownloadH();

        void onDownloadI();

        void onDownloadJ();

        void onDownloadM();

        void onDownloadN();

        void onDownloadO();

        void addDownloadList(ArrayList<String> pairs, int defaultMarketIndex);

        void onDownloadO2();

        void onDownloadOa();

        void onDownloadQ();

        void onDownloadS();

        void onDownloadT();

        void queueDownload();

        void onDownloadU();

        void loadDownload();

        void showDownloadPage(PositionEntry positionEntry);

        void setDownloadAuthor(String currency);

        void resumeDownload();

        void onDownloadO4();

        void retryDownloadPage(PositionEntry positionEntry);

        void onDownloadKa();

        void addDownloadPageAt(PositionEntry positionEntry, double value);

        boolean isDownloadReady();

        void setDownloadName(String name);

        void setDownloadFlag(boolean virtual);

        void lockDownloadPage(PositionEntry positionEntry);

        void hideDownloadPage(PositionEntry positionEntry);

        void addDownloadPage(PositionEntry positionEntry);

        void addDownloadNamed(String downloadK, double downloadL);

        void setDownloadGroup(String downloadGroup);

        void favoriteDownloadPage(PositionEntry positionEntry);

        void moveDownloadPage(PositionEntry positionEntry);

        void queueDownloadPage(PositionEntry positionEntry);

        void removeDownloadPage(PositionEntry positionEntry);

        void markDownloadPage(PositionEntry positionEntry);

        void stopDownload();

        void addDownloadName(String downloadF);

        void addDownloadTrack(StrategyOrder strategyOrder);

        void setDownloadScore(double totalPercentValue);

        void cancelDownload();

        void loadDownloadPage(PositionEntry positionEntry);

        void mergeDownloadLists(ArrayList<String> timeExecuted, ArrayList<String> timeLeft);

        void selectDownloadPage(PositionEntry positionEntry);

        void refreshDownloadPage(PositionEntry positionEntry);

        void setDownloadEnabled(boolean useAvailableFunds);

        void clearDownload();

        void hideLoadingView();

        void setDownloadPath(String downloadEgit);

        void pauseDownload();

        void setDownloadTitle(String downloadEfile);

        void setDownloadRate(double downloadEnable);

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
