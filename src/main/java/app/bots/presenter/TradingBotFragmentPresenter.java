/*
 * Coordinates a bot screen that shows either a running-bots or a finished-bots fragment. SortView
 * events are forwarded to whichever of the two is current through instanceof checks, and with no
 * fragment set most of them do nothing. load shows the sponsor image from BillingBridge once its
 * session is ready, and otherwise hands a session check to a SettingsForwarder. firstLoad and
 * pendingBalanceCheck decide when onResume switches the view to the running bots.
 */
package app.bots.presenter;

import android.content.Context;
import android.support.v4.app.Fragment;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.feed.presenter.SignalPresenter;
import app.reader.callback.SortView;
import rx.android.schedulers.AndroidSchedulers;

import com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment.TradingBotFinishedRDFragment;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment.TradingBotRunningRDFragment;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;

import rx.schedulers.Schedulers;

public class TradingBotFragmentPresenter extends ProviderBase implements SortView {

    /**
     * Receives the show and hide calls that switch between running and finished bots and that
     * control the sponsor item.
     */
    private SortView.SortListener view;
    protected Context context;
    protected MainRDActivity activity;
    protected Fragment fragment;
    /**
     * Null until setFragment is called. Each dispatch method acts only when it holds one of the
     * two fragment types.
     */
    private Fragment currentFragment;
    /**
     * Set by markBalanceChecked while SignalPresenter holds an order. onResume then switches to
     * running bots once that order is gone.
     */
    private boolean pendingBalanceCheck = false;
    /**
     * Makes the first onResume show the running bots exactly once.
     */
    private boolean firstLoad = true;

    private BillingBridge exchangeApi;

    public TradingBotFragmentPresenter(SortView.SortListener view, Context context, MainRDActivity activity, Fragment fragment) {
        // The base receives the Android main-thread scheduler and the RxJava IO scheduler.
        super(AndroidSchedulers.mainThread(), Schedulers.io());

        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragment = fragment;

        // The billing bridge gets the same two schedulers plus the context.
        this.exchangeApi = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);
    }


    /**
     * Hands the sponsor's image to the view while the sponsor is on; otherwise the sponsor item is
     * hidden.
     */
    final void applySortKey() {
        if (exchangeApi.hasSessionToken()) {
            // The billing session token is what the view receives as the sponsor image key.
            final String key = exchangeApi.getSessionToken();
            this.view.showSponsorImage(key);
        } else {
            this.view.hideSponsorItem();
        }
    }

    /**
     * A running fragment refreshes its bots and a finished fragment reloads its aggregate. Any
     * other fragment, or none, is ignored.
     */
    private void notifyFragment(){
        if (this.currentFragment != null && this.currentFragment instanceof TradingBotRunningRDFragment) {
            ((TradingBotRunningRDFragment)this.currentFragment).refreshBots();
        } else if (this.currentFragment != null && this.currentFragment instanceof TradingBotFinishedRDFragment) {
            ((TradingBotFinishedRDFragment)this.currentFragment).reloadAggregate();
        }
    }

    /**
     * With a ready session the sponsor image is applied at once. Otherwise the check runs through
     * a SettingsForwarder that holds this presenter.
     */
    @Override public void load() {
        if (exchangeApi.isSessionReady()) {
            applySortKey();
        } else {
            exchangeApi.checkSession(new SettingsForwarder(this));
        }
    }

    @Override public void refreshRunning() {
        if (this.currentFragment != null && this.currentFragment instanceof TradingBotRunningRDFragment) {
            ((TradingBotRunningRDFragment)this.currentFragment).pauseBots();
        }
    }

    @Override public void markStopped() {
        // Only sets the ready flag, without touching any fragment.
        ready = true;
    }

    /**
     * The finished bots are shown unless the finished fragment is already current, and no fragment
     * at all counts as not current.
     */
    @Override public void onNoBalance() {
        if (this.currentFragment == null ||
                (this.currentFragment != null && !(this.currentFragment instanceof TradingBotFinishedRDFragment))) {
            this.view.showFinishedBots();
        }
    }

    @Override public void reload() {
        applySortKey();
    }

    /**
     * The running bots are shown unless the running fragment is already current, and no fragment
     * at all counts as not current.
     */
    @Override public void onNoOrders() {
        if (this.currentFragment == null ||
                (this.currentFragment != null && !(this.currentFragment instanceof TradingBotRunningRDFragment))) {
            this.view.showRunningBots();
        }
    }

    @Override public void notifyFinished() {
        if (this.currentFragment != null && this.currentFragment instanceof TradingBotRunningRDFragment) {
            ((TradingBotRunningRDFragment)this.currentFragment).resumeBots();
        } else if (this.currentFragment != null && this.currentFragment instanceof TradingBotFinishedRDFragment) {
            ((TradingBotFinishedRDFragment)this.currentFragment).loadMoreBots();
        }
    }

    @Override public void markBalanceChecked() {
        // A null order leaves the flag as it was, so one earlier check is enough for onResume.
        if (SignalPresenter.getInstance(context).getOrder() != null) {
            pendingBalanceCheck = true;
        }
    }

    @Override public void updateUi() {
        notifyFragment();
    }

    /**
     * The steps run in order: the first resume shows running bots, then the current fragment is
     * notified. If a balance check saw an order that is now gone, running bots are shown again, so
     * an order seen before and cleared since switches the view back.
     */
    @Override public void onResume() {
        if (firstLoad) {
            firstLoad = false;
            this.view.showRunningBots();
        }
        notifyFragment();
        if (pendingBalanceCheck && SignalPresenter.getInstance(context).getOrder() == null) {
            this.view.showRunningBots();
        }
    }

    @Override public void onSelect() {
        if (this.currentFragment != null && this.currentFragment instanceof TradingBotRunningRDFragment) {
            ((TradingBotRunningRDFragment)this.currentFragment).reloadBots();
        } else if (this.currentFragment != null && this.currentFragment instanceof TradingBotFinishedRDFragment) {
            ((TradingBotFinishedRDFragment)this.currentFragment).stopUpdates();
        }
    }

    @Override public void onRefresh() {
        if (this.currentFragment != null && this.currentFragment instanceof TradingBotRunningRDFragment) {
            ((TradingBotRunningRDFragment)this.currentFragment).startBots();
        } else if (this.currentFragment != null && this.currentFragment instanceof TradingBotFinishedRDFragment) {
            ((TradingBotFinishedRDFragment)this.currentFragment).refreshData();
        }
    }

    /**
     * The loading flag becomes the current fragment's user-visible hint, and nothing happens when
     * no known fragment is set.
     */
    @Override public void setLoading(boolean loading) {
        if (this.currentFragment != null && this.currentFragment instanceof TradingBotRunningRDFragment) {
            ((TradingBotRunningRDFragment)this.currentFragment).setUserVisibleHint(loading);
        } else if (this.currentFragment != null && this.currentFragment instanceof TradingBotFinishedRDFragment) {
            ((TradingBotFinishedRDFragment)this.currentFragment).setUserVisibleHint(loading);
        }
    }

    /**
     * Every later dispatch goes to this fragment, and passing null turns most forwarding off.
     */
    @Override public void setFragment(Fragment fragment) {
        this.currentFragment = fragment;
    }
}
