package app.reader.callback;

import app.base.model.ProviderListener;
import java.util.ArrayList;

public interface PlayerView extends ProviderListener {

    /**
     * This is the largest listener here. Without default methods every implementer must supply all
     * of them, so a new method breaks each one.
     */
    interface PlayerListener {

        /**
         * isPlayerReady is the only method in this listener that returns a value.
         */
        boolean isPlayerReady();

        void onPlayerReset();

        void onPlayerStarted();

        void setPlayerName(String v);

        void onPlayerPaused();

        void onPlayerResumed();

        void onPlayerStopped();

        void setPlayerStatus(String value);

        /**
         * direction and distance are both doubles, so swapping them compiles; movePlayer takes
         * them in the same order.
         */
        void setPlayerPoint(double direction, double distance);

        void setPlayerMessage(String t);

        void setPlayerHint(String v);

        void onPlayerCompleted();

        void setPlayerInfo(String v);

        void setPlayerRate(double v);

        void onPlayerFailed();

        void setPlayerAmount(double v);

        void setPlayerValue(String v, double amount);

        void onPlayerCancelled();

        void setPlayerDeliveryTime(double deliveryTime);

        void onPlayerLoaded();

        void setPlayerNote(String t);

        void onPlayerUnloaded();

        void onPlayerRefreshed();

        void onPlayerUpdated();

        void setPlayerFlag(String v, boolean enabled);

        void onPlayerCleared();

        void onPlayerOpened();

        void setPlayerType(String type);

        void onPlayerClosed();

        void setPlayerCode(String value);

        void setPlayerCaption(String v);

        void onPlayerShown();

        void setPlayerPrice(double v);

        void onPlayerHidden();

        void onPlayerSelected();

        void onPlayerDeselected();

        void setPlayerDetail(String v);

        void onPlayerExpanded();

        void onPlayerCollapsed();

        void onPlayerSaved();

        void onPlayerRestored();

        void setPlayerFlags(String v, boolean enabled, boolean visible);

        void onPlayerLocked();

        void setPlayerMode(String t);

        void onPlayerUnlocked();

        void onPlayerEnabled();

        void setPlayerSymbol(String v);

        void onPlayerDisabled();

        void setPlayerActive(boolean v);

        void onPlayerConfirmed();

        void setPlayerTag(String v);

        void setPlayerLimit(double value);

        void onPlayerDismissed();

        void onPlayerSubmitted();

        void onPlayerAccepted();

        void setPlayerPair(String v, String v2);

        /**
         * Three lists each followed by an int are all positional, so misordering two lists or two
         * ints is not caught.
         */
        void setPlayerQueues(ArrayList<String> playbackQueue, int pos, ArrayList<String> playbackHistory, int listHeight, ArrayList<String> updateText2, int listWidth);

        void onPlayerRejected();

        void movePlayer(double direction, double distance);

        void setPlayerSummary(String v);

        void onPlayerConnected();

        void onPlayerDisconnected();

        /**
         * Six doubles, two ints and two booleans are interleaved and bound by position. Note that
         * width is a boolean here, not a size.
         */
        void setPlayerConfig(double start, double end, double min, double max, int steps, double scale, int precision, double offset, boolean mu, boolean width);

        void setPlayerBool(String v, boolean devicePrefs);

        void setPlayerOffset(double v);

        void setPlayerDescription(String v);

        void onPlayerAttached();

        void onPlayerDetached();

        void onPlayerSynced();

        void onPlayerExpired();

        void setPlayerScale(double x);

        void onPlayerTimedOut();

        void onPlayerRetried();

        void onPlayerMuted();

        void onPlayerUnmuted();

        void onPlayerFocused();

        void onPlayerScrolled();

        void onPlayerMoved();
    }
}
