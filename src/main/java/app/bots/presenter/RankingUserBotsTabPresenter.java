/*
 * Coordinates the two tabs of the user bots screen, the active-bots and profit-bots fragments. It
 * tracks which fragment is current and asks the view to switch only when needed. The view must
 * report the shown fragment through setFragment, because the tab methods and refreshFragment
 * decide by that fragment's type.
 */
package app.bots.presenter;

import android.content.Context;
import android.support.v4.app.Fragment;

import app.base.model.ProviderBase;
import rx.android.schedulers.AndroidSchedulers;
import app.feed.presenter.SignalPresenter;
import app.reader.callback.PinView;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.activity.RankingUserBotsRDActivity;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment.RankingUserActiveBotsRDFragment;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment.RankingUserProfitBotsRDFragment;

import rx.schedulers.Schedulers;

public class RankingUserBotsTabPresenter extends ProviderBase implements PinView {
    protected Context context;
    protected RankingUserBotsRDActivity activity;

    private PinListener view;

    private Fragment fragment;
    private String query;

    /**
     * True until the first onRefresh, which uses it to open the running bots tab once.
     */
    private boolean firstLoad = true;

    public RankingUserBotsTabPresenter(PinListener view, Context context, RankingUserBotsRDActivity activity) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.query = "";
    }

    public void onStart() {

    }

    public void onDestroy() {
        ready = true;
    }

    /**
     * Acts on the current fragment by its type: the active-bots fragment is refreshed, and the
     * profit-bots fragment has its presenter destroyed. With no fragment, or a fragment of any
     * other type, nothing happens.
     */
    private void refreshFragment() {
        if (fragment != null && fragment instanceof RankingUserActiveBotsRDFragment) {
            RankingUserActiveBotsRDFragment frag = (RankingUserActiveBotsRDFragment) fragment;
            frag.refresh();
        }
        else if (fragment != null && fragment instanceof RankingUserProfitBotsRDFragment) {
            RankingUserProfitBotsRDFragment frag = (RankingUserProfitBotsRDFragment) fragment;
            frag.destroyPresenter();
        }
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Switches only when the profit fragment is not already shown, so tapping the current tab
     * again does nothing.
     */
    public void showProfitTab() {
        if (fragment == null || !(fragment instanceof RankingUserProfitBotsRDFragment))
            view.showProfitBots();
    }

    public void showActiveTab() {
        if (fragment == null || !(fragment instanceof RankingUserActiveBotsRDFragment))
            view.showRunningBots();
    }

    public void onStop() {

    }

    public void onRefresh() {
        if (firstLoad) {
            firstLoad = false;
            view.showRunningBots();
        }
        refreshFragment();
        // After the refresh, the activity is closed when SignalPresenter reports that it is
        // enabled.
        if (SignalPresenter.getInstance(context).isEnabled()) {
            if (activity != null)
                activity.finish();
        }
    }
}
