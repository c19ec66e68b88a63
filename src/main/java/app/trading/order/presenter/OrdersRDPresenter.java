/*
 * Coordinates the orders screen of the RD layout. The view switches between the open and closed
 * panes, setCurrentFragment records which pane is shown, and this presenter routes reloads and
 * hidden changes to that pane through instanceof checks. The base currency lives in
 * BillingBridge's plan currency, so the spinner writes it there and the panes read it from there.
 */
package app.trading.order.presenter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment.ClosedOrdersRDFragment;
import com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment.OpenOrdersRDFragment;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.trade.views.SymbolView;
import app.util.CurrencyCodes;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Hosts either the open-orders or the closed-orders pane and forwards refreshes and the hidden
 * state to whichever is current. The market spinner chooses the base currency both panes load.
 */
public class OrdersRDPresenter extends ProviderBase implements SymbolView {

    private SymbolView.SymbolViewCallbacks view;
    protected Context context;
    protected MainRDActivity activity;
    protected Fragment fragment;
    /**
     * Null until setCurrentFragment is called; every method that uses it treats null, or an
     * unknown fragment type, as nothing to do.
     */
    private Fragment currentFragment;
    /**
     * The last hidden state, kept so refreshState can resend it to a pane that was swapped in
     * later.
     */
    private boolean hidden = false;
    /**
     * True until the first resume, which alone opens a pane by itself.
     */
    private boolean firstLoad = true;

    private BillingBridge settings;
    private ArrayList<String> markets;

    public OrdersRDPresenter(SymbolView.SymbolViewCallbacks view, Context context, MainRDActivity activity, Fragment fragment) {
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

    public void initialize() {
        // The saved base currency is preselected; an unknown one selects the first market.
        int index = markets.indexOf(settings.getPlanCurrency());
        view.setMarkets(markets, index < 0 ? 0 : index);
    }

    public void resume() {
        // The very first resume opens the open-orders pane.
        if (firstLoad) {
            firstLoad = false;
            view.showOpenOrders();
        }
    }

    public void onOpenOrdersButtonPressed() {
        // Pressing the button of the pane already shown does nothing, so that pane is not shown
        // again.
        if (!(currentFragment instanceof OpenOrdersRDFragment)) {
            view.showOpenOrders();
        }
    }

    public void onClosedOrdersButtonPressed() {
        if (!(currentFragment instanceof ClosedOrdersRDFragment)) {
            view.showClosedOrders();
        }
    }

    /**
     * Switches to a fresh open-orders pane, which loads on creation.
     */
    public void refreshOrders() {
        // Unlike onOpenOrdersButtonPressed, this shows the open pane even when it is already
        // current.
        view.showOpenOrders();
    }

    /**
     * Reloads the current pane's list.
     */
    public void reloadCurrentPane() {
        // No pane yet, or any other fragment type, means nothing is reloaded.
        if (currentFragment instanceof OpenOrdersRDFragment) {
            ((OpenOrdersRDFragment) currentFragment).refresh();
        } else if (currentFragment instanceof ClosedOrdersRDFragment) {
            ((ClosedOrdersRDFragment) currentFragment).refreshOrders();
        }
    }

    /**
     * Passes the hidden state on to the current pane, which shows its menu and reloads only while
     * visible.
     */
    public void refreshState() {
        if (currentFragment != null) {
            currentFragment.onHiddenChanged(hidden);
        }
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        refreshState();
    }

    public void onSpinnerItemSelected(int position) {
        // Reselecting the current base currency is a no-op. Otherwise it is saved, so both panes
        // read it on their next load, and the current pane reloads.
        String market = markets.get(position);
        if (!market.equalsIgnoreCase(settings.getPlanCurrency())) {
            settings.setPlanCurrency(market);
            reloadCurrentPane();
        }
    }

    public void setCurrentFragment(Fragment fragment) {
        // Must be called on every pane switch; otherwise button checks, reloads and hidden changes
        // go to the previous pane.
        this.currentFragment = fragment;
    }

    public void releaseResources() {
        // Releases the settings bridge before setting ProviderBase's ready flag.
        settings.release();
        ready = true;
    }
}
