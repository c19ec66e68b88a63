package app.reader.callback;

import app.base.model.ProviderListener;
import java.util.ArrayList;

public interface PlaybackView extends ProviderListener {

    void onStart();

    /**
     * A nested interface is implicitly static, so this listener can be implemented without any
     * PlaybackView instance. Every method is abstract, so each implementer supplies all of them.
     */
    interface PlaybackListener {
        void onPlayP();

        void onPlayQ();

        void onPlayR();

        void startPlayback();

        void onPlaySa();

        void togglePlayback();

        void setPlaybackWarning(final String message);

        void setPlaybackError(String title);

        void setPlaybackSpeed(double velocity);

        void endPlayback();

        void setPlaybackQueue(ArrayList<String> queue, int index);

        void insertPlaybackQueue(ArrayList<String> queue, int index);

        void setPlaybackLabel(double label);

        void resumePlayback();

        void setPlaybackSubtitle(String subtitle);

        void pausePlayback();

        void updatePlaybackRange(String spinnerCoinSelected, String spinnerMarketSelected, double totalAmount, ArrayList<Double> rangesBuy, ArrayList<Double> rangesSell, double currentPrice, int decimalPrice);

        void setPlaybackIndex(int index);

        void setPlaybackPair(String marketTokenValue, String baseTokenValue);

        void onPlayNext();

        void onPlayNext_Unused();

        void setPlaybackTitle(final String title);

        void seekPlayback(double amountPerGridBig);

        void setPlaybackSource(String firstCurrencySelected, String secondCurrencySelected);

        void setPlaybackState(String firstCurrencySelected, double firstCurrencyAmount, String secondCurrencySelected, double secondCurrencyAmount);

        void onPlayNa();

        void loopPlayback();

        void rewindPlayback();

        void onPlayNone();

        void onPlayMiddle();

        void setPlaybackCaption(String title);

        void onPlayMa();

        void onPlayOutro();

        void onPlayO();

        void onPlayExtra();

        void onPlayIntro();

        void stopPlayback();

        void setPlaybackLength(double stopLoss);

        void setPlaybackPosition(double lastSavedPosition);

        void setPlaybackVolume(String url);

        void setPlaybackUrl(String sound);
    }
}
