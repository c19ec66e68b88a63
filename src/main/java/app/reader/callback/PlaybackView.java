package app.reader.callback;

import app.base.model.ProviderListener;
import java.util.ArrayList;

public interface PlaybackView extends ProviderListener {

    /**
     * A nested interface is implicitly static, so this listener can be implemented without any
     * PlaybackView instance. Every method is abstract, so each implementer supplies all of them.
     */
    interface PlaybackListener {

        void setPlaybackTitle(String s);

        void onPlayNext();

        void onPlayMiddle();

        void onPlayIntro();

        void onPlayNone();

        void onPlayOutro();

        void onPlayExtra();

        void startPlayback();

        void setPlaybackSource(String resid, String uri);

        /**
         * title and artist are both Strings and easy to swap. start and end hold boxed Doubles, so
         * an element may be null.
         */
        void setPlaybackState(String title, String artist, double position, ArrayList<Double> start, ArrayList<Double> end, double volume, int range);

        void setPlaybackQueue(ArrayList<String> playbackQueue, int pos);

        void pausePlayback();

        /**
         * This has the same parameter shape as setPlaybackQueue, so calling the wrong one still
         * compiles.
         */
        void insertPlaybackQueue(ArrayList<String> playbackQueue, int pos);

        void setPlaybackIndex(int pos);

        void stopPlayback();

        void setPlaybackLabel(String type);

        void setPlaybackVolume(double v);

        void setPlaybackSpeed(double v);

        void resumePlayback();

        void setPlaybackUrl(String v);

        void seekPlayback(double currentPosition);

        void onPlayReady();

        void setPlaybackPosition(double v);

        /**
         * Here range is a double, unlike the int range in setPlaybackState.
         */
        void updatePlaybackRange(String action, double range, String direction, double progress);
        void setPlaybackWarning(String v);

        void setPlaybackError(String v);

        void setPlaybackPair(String v, String v2);

        void skipPlayback();

        void setPlaybackCaption(String v);

        void onPlayBuffering();

        void togglePlayback();

        void loopPlayback();

        void onPlayStarted();

        void onPlayPaused();

        void rewindPlayback();

        void setPlaybackLength(double length);

        void setPlaybackSubtitle(String v);

        void onPlayResumed();

        void onPlayCompleted();

        void endPlayback();

        void onPlayCancelled();
    }
}
