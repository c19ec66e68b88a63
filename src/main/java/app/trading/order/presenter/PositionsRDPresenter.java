/*
 * Coordinates the positions screen of the RD layout. setCurrentFragment records the shown pane,
 * resume and setHidden push the hidden state to it, and selectMarket saves the base currency in
 * BillingBridge and reloads that pane. Unlike OrdersRDPresenter, resume itself resends the hidden
 * state after the first call.
 */
package app.trading.order.presenter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment.ClosedPositionsRDFragment;
import com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment.OpenPositionsRDFragment;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.trade.views.WatchListView;
import app.util.CurrencyCodes;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Hosts either the open-positions or the closed-positions pane and forwards the hidden state to
 * whichever is current. The market spinner chooses the base currency both panes load.
 */
public class PositionsRDPresenter extends ProviderBase implements WatchListView {

    private WatchListView.WatchListViewCallbacks view;
    protected Context context;
    protected MainRDActivity activity;
    protected Fragment fragment;
    /**
     * Null until setCurrentFragment runs; null, or an unknown fragment type, makes every
     * forwarding call a no-op.
     */
    private Fragment currentFragment;
    /**
     * Kept so resume can resend the last state to the current pane.
     */
    private boolean hidden = false;
    /**
     * Distinguishes the first resume, which opens a pane, from later ones.
     */
    private boolean firstLoad = true;

    private BillingBridge settings;
    private ArrayList<String> markets;

    public PositionsRDPresenter(WatchListView.WatchListViewCallbacks view, Context context, MainRDActivity activity, Fragment fragment) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragment = fragment;
        this.settings = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);

        markets = new ArrayList<>();
        for (String code : CurrencyCodes.currencyCodes) {
            markets.add(code);
        }
    }

    public void start() {
        // The saved base currency is preselected; an unknown one selects the first market.
        int index = markets.indexOf(settings.getPlanCurrency());
        view.setupMarketSpinner(markets, index < 0 ? 0 : index);
    }

    /**
     * The very first resume opens the open-positions pane; later ones pass the hidden state on to
     * the current pane, which reloads only while visible.
     */
    public void resume() {
        if (firstLoad) {
            firstLoad = false;
            view.showOpenPositions();
        } else if (currentFragment != null) {
            currentFragment.onHiddenChanged(hidden);
        }
    }

    /**
     * Has no body: pausing neither hides the pane nor stops its loading here.
     */
    public void pause() {
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        // Sent on every call, even when the value did not change.
        if (currentFragment != null) {
            currentFragment.onHiddenChanged(hidden);
        }
    }

    public void onOpenPositionsSelected() {
        // No-op when the open pane is already current.
        if (!(currentFragment instanceof OpenPositionsRDFragment)) {
            view.showOpenPositions();
        }
    }

    public void onClosedPositionsSelected() {
        if (!(currentFragment instanceof ClosedPositionsRDFragment)) {
            view.showClosedPositions();
        }
    }

    public void selectMarket(int position) {
        // Reselecting the current base currency is a no-op. Otherwise it is saved, so both panes
        // read it on their next load, and the current pane reloads.
        String market = markets.get(position);
        // Compared case-insensitively against the saved value, while start uses the exact indexOf
        // match.
        if (!market.equalsIgnoreCase(settings.getPlanCurrency())) {
            settings.setPlanCurrency(market);
            if (currentFragment instanceof OpenPositionsRDFragment) {
                ((OpenPositionsRDFragment) currentFragment).refresh();
            } else if (currentFragment instanceof ClosedPositionsRDFragment) {
                ((ClosedPositionsRDFragment) currentFragment).refreshPositions();
            }
        }
    }

    public void setCurrentFragment(Fragment fragment) {
        // Must track every pane switch, since all forwarding decides by this reference's type.
        this.currentFragment = fragment;
    }

    public void destroy() {
        // Releases the settings bridge, then sets ProviderBase's ready flag.
        settings.release();
        ready = true;
    }
}
