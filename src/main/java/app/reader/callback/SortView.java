/*
 * SortView declares load, refresh and lifecycle-named methods, plus setFragment, which takes an
 * Android support-library Fragment. Its nested SortListener has four void callbacks, one of which
 * takes a key string.
 */
package app.reader.callback;

import android.support.v4.app.Fragment;
import app.base.model.ProviderListener;

public interface SortView extends ProviderListener {

    void load();

    void refreshRunning();

    void markStopped();

    void onNoBalance();

    void reload();

    void onNoOrders();

    void notifyFinished();

    void markBalanceChecked();

    void updateUi();

    void onResume();

    void onSelect();

    void onRefresh();

    /**
     * This is the only SortView method with a boolean parameter; the rest take no arguments, apart
     * from setFragment.
     */
    void setLoading(boolean loading);

    void setFragment(Fragment fragment);

    interface SortListener {
        void showRunningBots();

        void showSponsorImage(String key);

        void showFinishedBots();

        void hideSponsorItem();
    }
}
