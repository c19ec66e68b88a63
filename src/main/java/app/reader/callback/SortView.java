package app.reader.callback;

import app.base.model.ProviderListener;

public interface SortView extends ProviderListener {

    interface SortListener {
        void showRunningBots();

        void showSponsorImage(String key);

        void showFinishedBots();

        void hideSponsorItem();
    }
}
