/*
 * Shows a market's open and closed orders and forwards user actions to a MainOrdersPresenter,
 * which calls back into this fragment's view methods for loading, errors, dialogs, order lists,
 * the market list and the notification icon. ButterKnife fills the view fields in onCreateView and
 * clears them in onDestroyView, where the presenter also releases its resources. The presenter is
 * created in onActivityCreated, and several callbacks use it without a null check, so they need
 * that callback to have run first. Swipe-to-refresh, the refresh menu item and refreshOrders all
 * lead to onPolicyRefresh, while becoming visible and onPause lead to the presenter's
 * refreshOrders. The hidden flag decides whether the options menu is inflated.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base.fragment.ViewFragment;
import app.trading.model2.Announcement;
import app.trading.model2.OrderRecord;
import app.trade.views.ChartView;
import app.trading.order.presenter.MainOrdersPresenter;
import app.trading.orders.list.ClosedOrdersAdapter;
import app.trading.orders.list.OpenOrderAdapter;
import app.util.DialogHelper;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainActivity;
import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class OrdersFragment extends ViewFragment implements ChartView.ChartViewCallbacks {


    /**
     * Host activity cached in onActivityCreated; onCreateOptionsMenu inflates the menu only when
     * it is set.
     */
    private MainActivity mainActivity;

    ViewGroup mSelectCoinView;

    SwipeRefreshLayout mSwipeRefreshLayout;


    private MenuItem notificationsMenuItem;
    /**
     * Mirrors onHiddenChanged and starts as false in onActivityCreated; while true,
     * onCreateOptionsMenu leaves the menu empty.
     */
    private boolean hidden;


    RecyclerView mOpenOrdersRecyclerView;

    RecyclerView mClosedOrdersRecyclerView;

    View mLoadingView;

    ProgressBar mProgressLoading;

    ViewGroup mErrorView;

    TextView mErrorText;

    /**
     * Null until setOpenOrders runs, and each setOpenOrders call replaces it with a new adapter;
     * addOrderNotification and resetOpenOrders check it for null.
     */
    private OpenOrderAdapter openOrdersAdapter;
    /**
     * Replaced by a new adapter on every setClosedOrders call.
     */
    private ClosedOrdersAdapter closedOrdersAdapter;



    Spinner mCoinSpinner;


    Spinner mMarketSpinner;


    private Unbinder unbinder;

    /**
     * Package-visible so OrdersRefreshListener can call it; null until onActivityCreated.
     */
    MainOrdersPresenter presenter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Throws ClassCastException if the host activity is not a MainActivity.
        this.mainActivity = (MainActivity) this.getActivity();


        // Setup the SwipeRefreshLayout color scheme
        this.mSwipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(this.context, R.color.colorPrimary),
                ContextCompat.getColor(this.context, R.color.colorPrimary),
                ContextCompat.getColor(this.context, R.color.colorPrimary)
        );

        // The listener reads presenter only when a pull happens, so it does not matter that the
        // presenter is created a few lines below.
        this.mSwipeRefreshLayout.setOnRefreshListener(
                new OrdersRefreshListener(this)
        );


        // onCreateView runs before onActivityCreated, so the bound views already exist when the
        // presenter is built and updateSelectedSymbol starts calling back into this fragment.
        this.presenter = new MainOrdersPresenter(this, this.context, (MainActivity) this.getActivity(), this);
        this.presenter.updateSelectedSymbol();
        this.hidden = false;

    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Same entry point as the refresh menu item and the swipe gesture; presenter is used
     * unchecked, so this must not be called before onActivityCreated.
     */
    public void refreshOrders()
    {
        this.presenter.onPolicyRefresh();
    }


    @Override
    public void showLoading() {
        // mLoadingView and mProgressLoading are bound and unbound together, so this one check
        // keeps both calls from running after onDestroyView has cleared them.
        if (mLoadingView != null)
        {
            mLoadingView.setVisibility(View.VISIBLE);
            mProgressLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingView != null)
        {
            mLoadingView.setVisibility(View.GONE);
            mProgressLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCancelError()
    {
        DialogHelper.showInfoDialog(this.context, "Attention", "Order could not be canceled!",  false);
    }

    @Override
    public void showNotificationMaintenance()
    {
        DialogHelper.showConfirmDialog(this.context, "Attention", "Filled orders notification feature is under maintenance. Please try again later",  (com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback) null);
    }

    @Override
    public void showPremiumFeatureRequired()
    {
        DialogHelper.showConfirmDialog(this.context, "Attention", "This is a premium feature. To be able to receive notifications when an order is filled, please login at Store section and purchase the Filled Orders Notifications item",  (com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback) null);
    }

    @Override
    public void showNotificationsDisabled()
    {
        DialogHelper.showConfirmDialog(this.context, "Attention", "Order notifications are disabled. Please activate them first by pressing the bell icon at the top of the screen",  (com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback) null);
    }

    @Override
    public void showMaxNotificationsReached(int size)
    {
        // size is shown in parentheses; for example, size 5 gives "...simultaneous order
        // notifications (5). Please, remove...".
        DialogHelper.showConfirmDialog(this.context, "Attention", "You have reached the maximum of simultaneous order notifications ("+size+"). Please, remove any other order notification to add a new one.",  (com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback) null);
    }

    @Override
    public void showError(String ex)
    {
        // There is no null check here or in hideError, so the presenter may call these only while
        // the view is bound.
        this.mErrorText.setText(ex);
        this.mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        this.mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void addOrderNotification(Announcement order)
    {
        // The only effect is removing the order from the open-orders list; skipped when no
        // open-orders adapter has been built yet.
        if (this.openOrdersAdapter!=null) {
            this.openOrdersAdapter.removeOrder(order);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;

        // Refreshes only when the fragment becomes visible; hiding just records the flag.
        if (!hidden)
        {
            if (this.presenter!=null)
            {
                this.presenter.refreshOrders();
            }
        }
    }

    @Override
    public void setMarkets(ArrayList<String> markets, int selectMarket)
    {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.context, R.layout.spinner_markets_main_item, markets);


        adapter.setDropDownViewResource(R.layout.spinner_orders_coin_layout);


        // Skips the spinner setup entirely once the view has been unbound.
        if (this.mMarketSpinner!=null)
        {
            this.mMarketSpinner.setAdapter(adapter);

            this.mMarketSpinner.setOnItemSelectedListener(new OrdersSpinnerListener(this));

            this.mMarketSpinner.setSelection(selectMarket);

            // With no choice to make, the spinner is disabled and removed from the layout. For
            // ["BTC"] it is hidden, and for ["BTC", "USDT"] it stays. Nothing in this method makes
            // it visible or enabled again on a later call.
            if (markets==null || markets.isEmpty() || markets.size()==1)
            {
                this.mMarketSpinner.getBackground().setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                this.mMarketSpinner.setEnabled(false);
                this.mMarketSpinner.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void removeOrder(String orderId) {
        // This adapter call is unchecked, so setOpenOrders must have run first.
        openOrdersAdapter.removeOrderById(orderId);
    }


    @Override
    public void resetOpenOrders() {
        if (this.openOrdersAdapter!=null) {
            // Turns off notification state on every open-order row; does nothing before the first
            // setOpenOrders.
            this.openOrdersAdapter.disableAllNotifications();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // createView comes from ViewFragment and inflates fragment_orders.
        View rootView = this.createView(inflater, container, savedInstanceState, R.layout.fragment_orders);

        // Fills the view fields through OrdersFragment_ViewBinding; the returned Unbinder is kept
        // for onDestroyView.
        this.unbinder = ButterKnife.bind(this, rootView);

        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (this.unbinder != null)
        {
            // Sets every bound field back to null, which the null checks in showLoading,
            // hideLoading and setMarkets rely on afterwards.
            this.unbinder.unbind();
        }

        if (this.presenter!=null)
        {
            // The presenter is released but the field keeps it; a later onActivityCreated builds a
            // new one.
            this.presenter.releaseResources();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // presenter is used unchecked, which relies on onActivityCreated having run before resume.
        this.presenter.resume();


    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing triggers the same refreshOrders call that becoming visible does.
        this.presenter.refreshOrders();
    }

    @Override
    public void hideCoinSelector() {
        this.mSelectCoinView.setVisibility(View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);

        // Cleared first so items from other screens do not remain; when hidden, the menu stays
        // empty.
        menu.clear();

        // When nothing is inflated, findItem below returns null, and updateNotificationIcon then
        // does nothing.
        if(this.mainActivity != null && menuInflater != null && !this.hidden) {
            menuInflater.inflate(R.menu.orders_fragment_menu, menu);
        }

        // Get the action button
        notificationsMenuItem = menu.findItem(R.id.activate_notifications);

        // Runs after notificationsMenuItem is looked up, so any updateNotificationIcon callback it
        // leads to acts on the current menu item.
        this.presenter.onSwitchRefresh();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false for other ids lets the activity or other fragments handle them.
        switch (item.getItemId()) {
            case R.id.refresh_orders:
                this.presenter.onPolicyRefresh();
                return true;
            case R.id.activate_notifications:
                this.presenter.onNotificationsButtonPressed();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void updateNotificationIcon(boolean enable)
    {
        if (this.notificationsMenuItem!=null)
        {
            // Made visible on every update, whatever its state in the menu resource.
            this.notificationsMenuItem.setVisible(true);

            if (enable)
            {

                Drawable icon = ContextCompat.getDrawable(this.context
                        , R.drawable.icn_notifications_on);

                DrawableCompat.setTint(DrawableCompat.wrap(icon)
                        , this.getResources().getColor(R.color.white));


                this.notificationsMenuItem.setIcon(icon);
            }
            else
            {

                Drawable icon = ContextCompat.getDrawable(this.context
                        , R.drawable.icn_notifications_toolbar_off);

                // An alpha of 125 out of 255 leaves the off icon at about half opacity.
                icon.setAlpha(125);

                DrawableCompat.setTint(DrawableCompat.wrap(icon)
                        , this.getResources().getColor(R.color.white));

                this.notificationsMenuItem.setIcon(icon);
            }
        }
    }


    @Override
    public void setClosedOrders(ArrayList<OrderRecord> closedOrders, boolean paintNewOrders)
    {
        // A new adapter and listener replace the previous ones on each call.
        this.closedOrdersAdapter = new ClosedOrdersAdapter(this.getActivity(), closedOrders, paintNewOrders);
        this.closedOrdersAdapter.setListener(new OrdersFragmentRecordListener(this));
        // The bound list is used unchecked, so this must run while the view exists.
        this.mClosedOrdersRecyclerView.setHasFixedSize(true);
        this.mClosedOrdersRecyclerView.setAdapter(this.closedOrdersAdapter);
        LinearLayoutManager lm = new LinearLayoutManager(this.getActivity(),
                LinearLayoutManager.VERTICAL, false);
        this.mClosedOrdersRecyclerView.setLayoutManager(lm);
    }

    @Override
    public void setOpenOrders(ArrayList<Announcement> openOrders)
    {
        // Rebuilt on each call, like the closed list; removeOrder, addOrderNotification and
        // resetOpenOrders act on whichever adapter is current.
        this.openOrdersAdapter = new OpenOrderAdapter(this.getActivity(), openOrders);
        this.openOrdersAdapter.setListener(new OrdersFragmentOrderListener(this));
        this.mOpenOrdersRecyclerView.setHasFixedSize(true);
        this.mOpenOrdersRecyclerView.setAdapter(this.openOrdersAdapter);
        LinearLayoutManager lm = new LinearLayoutManager(this.getActivity(),
                LinearLayoutManager.VERTICAL, false);
        this.mOpenOrdersRecyclerView.setLayoutManager(lm);
    }


}
