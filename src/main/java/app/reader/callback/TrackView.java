package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.PositionEntry;
import java.util.ArrayList;

/**
 * This view extends ProviderListener but TrackListener does not, so the two are implemented
 * independently.
 */
public interface TrackView extends ProviderListener {

    interface TrackListener {

        void onTrackStarted();

        void onTrackPaused();

        void onTrackResumed();

        void onTrackStopped();

        void loadTrack();

        void onTrackCompleted();

        void setTrackTitle(String posLabel);

        void onTrackFailed();

        void onTrackLoaded();

        void onTrackSelected();

        void onTrackDeselected();

        void onTrackUnloaded();

        void onTrackAdded();

        void onTrackRemoved();

        void onTrackUpdated();

        void onTrackRefreshed();

        void onTrackExpanded();

        void onTrackCollapsed();

        void onTrackSaved();

        void onTrackShared();

        void setTrackFlag(String info, boolean b);

        void setTrackArtist(String info5);

        void closeTrack();

        /**
         * Eight String lists and then two booleans are all bound by position, so a reordered
         * argument list still compiles.
         */
        void setTrackLists(ArrayList<String> locked, ArrayList<String> catalog, ArrayList<String> hidden, ArrayList<String> tagged, ArrayList<String> menu, ArrayList<String> secondary, ArrayList<String> available, ArrayList<String> primary, boolean refresh, boolean top);

        void clearTrack();

        void setTrackScore(double v);

        void hideTrackItem(PositionEntry entry);

        void showTrackItem(PositionEntry entry);

        void removeTrack(PositionEntry entry);

        void renameTrack(String info8);

        void moveTrack(PositionEntry entry);

        void selectTrack(PositionEntry entry);

        void loadTrackItem(PositionEntry entry);

        void downloadTrackItem(PositionEntry entry);

        void lockTrackItem(PositionEntry entry);

        void favoriteTrack(PositionEntry entry);

        void addTrackList(ArrayList<String> trackList, int startPos);

        void groupTrack(PositionEntry entry);

        /**
         * These add methods have distinct names rather than overloads, so a null first argument
         * never makes a call ambiguous.
         */
        void addTrackNamed(String songName, double score);

        void addTrackAt(PositionEntry entry, double score);

        void addTrack(PositionEntry entry);

        void openTrack();

        void hideTrack();

        void lockTrack();

        void showTrack();

        void downloadTrack();

        void playTrack(PositionEntry entry);

        void setTrackTitleByName(String songName);
    }
}
