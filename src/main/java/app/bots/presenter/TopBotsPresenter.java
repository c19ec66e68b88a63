/*
 * Coordinates the top bots screen and its three tabs (ranking, top profit and top active) by
 * tracking which tab fragment is current. Tab requests and setHidden both branch on the class of
 * the stored current fragment. onResume opens the ranking tab on the first resume only. When
 * SignalPresenter's enabled flag is set, onResume clears the flag and schedules the bots section
 * to be shown.
 */
package app.bots.presenter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;

import app.base.model.ProviderBase;
import app.feed.presenter.SignalPresenter;
import app.reader.callback.HelpView;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment.TradingBotTopActiveRDFragment;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment.TradingBotTopProfitRDFragment;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment.TradingBotTopRankingRDFragment;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public class TopBotsPresenter extends ProviderBase implements HelpView {
    /**
     * True until the first onResume, which opens the ranking tab once.
     */
    private boolean firstLoad = true;
    protected Context context;
    protected MainRDActivity activity;
    protected Fragment fragment;
    private Fragment currentFragment;
    private HelpView.HelpListener view;

    public TopBotsPresenter(HelpView.HelpListener view, Context context, MainRDActivity activity, Fragment fragment) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragment = fragment;
    }

    public void setHidden(boolean hidden) {
        // The value is passed unchanged as the user-visible hint of whichever of the three tab
        // fragments is current; a null or other fragment is left alone.
        if (this.currentFragment == null || !(this.currentFragment instanceof TradingBotTopRankingRDFragment)) {
            Fragment current = this.currentFragment;
            if (current == null || !(current instanceof TradingBotTopProfitRDFragment)) {
                current = this.currentFragment;
                if (current != null && (current instanceof TradingBotTopActiveRDFragment)) {
                    ((TradingBotTopActiveRDFragment) this.currentFragment).setUserVisibleHint(hidden);
                    return;
                }
                return;
            }
            ((TradingBotTopProfitRDFragment) this.currentFragment).setUserVisibleHint(hidden);
            return;
        }
        ((TradingBotTopRankingRDFragment) this.currentFragment).setUserVisibleHint(hidden);
    }

    public void onStart() {
        // Sets the ready flag inherited from ProviderBase.
        this.ready = true;
    }

    public void onHelpPressed() {
        this.view.showInfo();
    }

    public void showRankingTab() {
        // A tab is requested only when the current fragment is not already of that tab's type, so
        // requesting the open tab again does nothing.
        if (this.currentFragment == null || !(this.currentFragment instanceof TradingBotTopRankingRDFragment)) {
            this.view.showRankingUsersTab();
        }
    }

    public void showActiveTab() {
        if (this.currentFragment == null || !(this.currentFragment instanceof TradingBotTopActiveRDFragment)) {
            this.view.showTopActiveBotsTab();
        }
    }

    public void showProfitTab() {
        if (this.currentFragment == null || !(this.currentFragment instanceof TradingBotTopProfitRDFragment)) {
            this.view.showTopProfitBotsTab();
        }
    }

    public void onResume() {
        if (this.firstLoad) {
            this.firstLoad = false;
            this.view.showRankingUsersTab();
        }
        // setHidden(false) runs even when no activity is attached; in that case the section is
        // not shown.
        if (SignalPresenter.getInstance(this.context).isEnabled()) {
            SignalPresenter.getInstance(this.context).setEnabled(false);
            if (this.activity != null) {
                new Handler().postDelayed(new RefreshRunnable(this), 300);
            }
        }
    }

    /**
     * Must be called on each tab change, because the show tab methods and setHidden depend on
     * it.
     */
    public void setCurrentFragment(Fragment fragment) {
        this.currentFragment = fragment;
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }
}
