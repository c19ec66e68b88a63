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

        boolean isDownloadReady();

        void onDownloadStarted();

        void onDownloadPaused();

        void onDownloadResumed();

        void setDownloadPath(String s);

        void queueDownload();

        void clearDownload();

        void onDownloadStopped();

        void onDownloadCompleted();

        void onDownloadFailed();

        void onDownloadCancelled();

        void lockDownload();

        void setDownloadRate(double v);

        void addDownloadPage(PositionEntry entry);

        void moveDownloadPage(PositionEntry entry);

        void groupDownloadPage(PositionEntry entry);

        void setDownloadEnabled(boolean b);

        void selectDownloadPage(PositionEntry entry);

        void onDownloadQueued();

        void stopDownload();

        void onDownloadRetried();

        void favoriteDownloadPage(PositionEntry entry);

        void setDownloadFlag(boolean b);

        void onDownloadCleared();

        void setDownloadTitle(String info);

        void onDownloadLocked();

        void onDownloadUnlocked();

        void hideDownloadPage(PositionEntry entry);

        void removeDownloadPage(PositionEntry entry);

        void markDownloadPage(PositionEntry entry);

        void renameDownload(String name);

        void startDownload();

        void setDownloadAuthor(String info2);

        void setDownloadGroup(String info5);

        /**
         * This has the same shape as insertDownloadList, so calling the wrong one still compiles.
         */
        void addDownloadList(ArrayList<String> primary, int i);

        void retryDownloadPage(PositionEntry entry);

        void onDownloadLoaded();

        void setDownloadScore(double v);

        void queueDownloadPage(PositionEntry entry);

        void pauseDownload();

        void onDownloadRefreshed();

        void showDownloadPage(PositionEntry entry);

        void onDownloadUpdated();

        void loadDownload();

        void onDownloadRemoved();

        /**
         * Twelve String lists and four booleans are bound by position alone. With this many
         * same-typed parameters the compiler cannot flag a swap, so pass them in declared order.
         */
        void setDownloadLists(ArrayList<String> locked, ArrayList<String> hidden, ArrayList<String> failed, ArrayList<String> complete, ArrayList<String> paused, ArrayList<String> active, ArrayList<String> tagged, ArrayList<String> queued, ArrayList<String> primary, ArrayList<String> secondary, ArrayList<String> tertiary, ArrayList<String> quaternary, boolean showLocked, boolean showHidden, boolean showFailed, boolean showComplete);

        void mergeDownloadLists(ArrayList<String> primary, ArrayList<String> secondary);

        /**
         * This takes a StrategyOrder while the page methods take a PositionEntry, so the two kinds
         * of item use separate entry points.
         */
        void addDownloadTrack(StrategyOrder order);

        /**
         * This differs from addDownloadName by one letter and an extra double qty, so check which
         * one a caller means.
         */
        void addDownloadNamed(String itemName, double qty);

        void onDownloadAdded();

        void setDownloadOption(String candidateUrl, boolean enabled);

        void insertDownloadList(ArrayList<String> primary, int from);

        void addDownloadPageAt(PositionEntry entry, double score);

        void onDownloadOpened();

        void onDownloadClosed();

        void onDownloadShown();

        void onDownloadHidden();

        void onDownloadSelected();

        void onDownloadDeselected();

        void onDownloadExpanded();

        void resumeDownload();

        void lockDownloadPage(PositionEntry entry);

        void onDownloadCollapsed();

        void loadDownloadPage(PositionEntry entry);

        void cancelDownload();

        void onDownloadSaved();

        void addDownloadName(String itemName);

        void onDownloadRestored();

        void onDownloadSynced();

        void onDownloadExpired();
    }
}
