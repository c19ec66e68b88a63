/*
 * Shows the user's open orders in a swipe-refresh list, with loading, empty and error overlays and
 * a toolbar menu for refresh, notifications and a virtual-mode checkbox. onCreateView binds the
 * views, and onActivityCreated then builds a TradeOrdersPresenter. The fragment asks it to reload
 * on resume and whenever it becomes visible again. The presenter answers through the
 * TradeViewCallbacks methods, which toggle overlays, menu items and dialogs, and it hands each
 * list to showOrders. Two pieces of state shape these callbacks: the hidden flag decides whether
 * the menu is built at all, and the menu item fields stay null until it is, which is why those
 * callbacks check for null or defer.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base.fragment.ViewFragment;
import app.trading.model2.Announcement;
import app.trade.views.TradeView;
import app.trading.order.presenter.TradeOrdersPresenter;
import app.trading.orders.list.OpenOrdersAdapter;
import app.util.DialogHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class OpenOrdersRDFragment extends ViewFragment implements TradeView.TradeViewCallbacks {
    /**
     * These view fields are package-visible so OpenOrdersRDFragment_ViewBinding, in the same
     * package, can assign them; they are null before onCreateView binds them and after onDestroy
     * unbinds them.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mOpenOrdersRecyclerView;
    View mLoadingView;
    ImageView mLoadingImage;
    ViewGroup mErrorView;
    TextView mErrorText;
    ViewGroup mEmptyView;
    TextView mEmptyText;
    TextView mVirtualOrdersLabel;
    private MainRDActivity mainActivity;
    /**
     * Null until the first showOrders call, which replaces it each time; until then
     * dismissNotification and clearNotifications do nothing.
     */
    private OpenOrdersAdapter ordersAdapter;
    TradeOrdersPresenter presenter;
    private Unbinder unbinder;
    /**
     * Seeded from the "isHidden" argument and updated by onHiddenChanged; while true,
     * onCreateOptionsMenu inflates nothing and the three menu item fields stay null.
     */
    private boolean hidden;

    /**
     * These stay null until onCreateOptionsMenu runs for a visible fragment, so every callback
     * that touches them checks for null first.
     */
    private MenuItem activateNotificationsItem;
    private MenuItem virtualLabelItem;
    private MenuItem virtualItem;
    // Set when the virtual checkbox is checked before the menu exists; applied once the menu is created
    private boolean virtualCheckPending = false;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the host never invokes onCreateOptionsMenu for this fragment, and none
        // of its toolbar items appear.
        setHasOptionsMenu(true);
    }
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_open_orders_rd, container, false);

        // Fills the view fields from the inflated layout. The unbinder is kept so onDestroy() can release
        // them.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast requires the host to be MainRDActivity; any other host throws
        // ClassCastException here.
        mainActivity = (MainRDActivity)getActivity();
        mSwipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary)
        );
        // Swipe gestures go to a listener that holds this fragment, so a pull-to-refresh can reach
        // back into it.
        mSwipeRefreshLayout.setOnRefreshListener(new OpenOrdersRefreshListener(this));

        hidden = false;
        Bundle bundle = getArguments();
        if(bundle != null) {
            // A missing bundle or a missing key leaves hidden false, because getBoolean defaults
            // to false.
            hidden = bundle.getBoolean("isHidden");
        }

        // The presenter is created only here, so onResume and onPause, which call it without a
        // null check, rely on onActivityCreated having run first.
        presenter = new TradeOrdersPresenter(this, context, mainActivity, this);
        presenter.onStart();
    }
    @Override public void onResume() {
        super.onResume();
        presenter.reloadOrders();
    }
    @Override public void onPause() {
        super.onPause();
        presenter.onPause();
    }
    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // When hidden, inflation is skipped, so the menu items stay null and any
        // setVirtualChecked(true) made in the meantime stays pending.
        if(mainActivity == null || inflater == null || hidden) {
            return;
        }

        // clear removes every entry already in the menu, so only this fragment's items remain
        // afterwards.
        menu.clear();
        inflater.inflate(R.menu.open_orders_fragment_menu, menu);
        activateNotificationsItem = menu.findItem(R.id.activate_notifications);
        virtualLabelItem = menu.findItem(R.id.virtual_label);
        virtualItem = menu.findItem(R.id.virtual);
        // The checkbox is the action view of the virtual item, and its check changes are routed to
        // a listener that holds this fragment.
        AppCompatCheckBox checkBox = (AppCompatCheckBox) virtualItem.getActionView();
        checkBox.setOnCheckedChangeListener(new OpenOrdersCheckedListener(this));
        // Applies a check that was requested before the menu existed. For example,
        // setVirtualChecked(true) while hidden sets the flag to true, and the next menu build
        // ticks the box and clears the flag.
        if(virtualCheckPending) {
            setVirtualChecked(true);
            virtualCheckPending = false;
        }

        // The presenter is told only after the item fields are assigned, so any callback it makes
        // from here can reach them.
        if(presenter != null) {
            presenter.onResume();
        }
    }
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.refresh_orders:
                presenter.refresh();

                return true;
            case R.id.virtual:
                // Passes the checkbox's current state to the presenter; the null check covers a
                // menu that has not been built yet.
                if(virtualLabelItem != null) {
                    AppCompatCheckBox checkBox = (AppCompatCheckBox) virtualItem.getActionView();
                    boolean selected = checkBox.isChecked();

                    presenter.setVirtualMode(selected);
                }

                return true;
            case R.id.activate_notifications:
                presenter.toggleVirtualMode();

                return true;
            case R.id.virtual_label:
                // Tapping the label flips the checkbox, so the label and the box act as one
                // control and the box's change listener reacts to either.
                if(virtualLabelItem != null) {
                    AppCompatCheckBox checkBox = (AppCompatCheckBox) virtualItem.getActionView();
                    checkBox.setChecked(!checkBox.isChecked());
                }

                return true;
            default:
                return false;
        }
    }
    @Override public void onDestroy() {
        super.onDestroy();

        // Unbinding nulls the view fields, so presenter callbacks that arrive later fall into the
        // null checks in the show/hide methods instead of touching dead views.
        if(unbinder != null) {
            unbinder.unbind();
        }
        if(presenter != null) {
            presenter.destroy();
        }
    }
    @Override public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stores the state so the next menu build inflates or skips accordingly, and reloads only
        // when the fragment becomes visible.
        this.hidden = hidden;

        if(!hidden && presenter != null) {
            presenter.reloadOrders();
        }
    }
    @Override public boolean isFragmentHidden() {
        return hidden;
    }

    public void refresh() {
        // The null check lets outside code call refresh even before onActivityCreated has created
        // the presenter.
        if(presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public void showLoading() {
        if(mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);

            // Glide loads the raw GIF into mLoadingImage on each call, and the request is tied to
            // this fragment's lifecycle.
            RequestBuilder<GifDrawable> builder = Glide.with(this).asGif();
            builder.load(Integer.valueOf(R.raw.loading));
            builder.into(mLoadingImage);
        }
    }

    @Override
    public void hideLoading() {
        if(mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }
    @Override
    public void showEmpty(String message) {
        // The overlay methods check their views for null so that callbacks arriving while the
        // views are unbound do nothing.
        if(mEmptyView != null) {
            mEmptyText.setText(message);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void hideEmptyView() {
        if(mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }
    @Override
    public void showMaxNotifications(int max) {
        // The cast fixes the static type of the null argument, so no callback is supplied to the
        // dialog.
        DialogHelper.showConfirmDialog(
                context,
                "Attention",
                "You have reached the maximum of simultaneous order notifications (" + max + "). Please, remove any other order notification to add a new one.",
                (com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback) null
        );
    }
    @Override
    public void showError(String message) {
        if(mErrorView != null) {
            mErrorText.setText(message);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void hideErrorView() {
        if(mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }
    @Override
    public void hideVirtualLabel()
    {
        if(mVirtualOrdersLabel != null) {
            mVirtualOrdersLabel.setVisibility(View.GONE);
        }
    }
    @Override
    public void showVirtualLabel()
    {
        if(mVirtualOrdersLabel != null) {
            mVirtualOrdersLabel.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void setNotificationsIcon(boolean enabled)
    {
        // Makes the item visible before choosing its icon. Both icons are tinted white, and the
        // off icon also gets an alpha of 125 out of 255, about half opacity.
        if(activateNotificationsItem != null) {
            activateNotificationsItem.setVisible(true);

            if(enabled) {
                Drawable d = ContextCompat.getDrawable(context, R.drawable.icn_notifications_on);
                DrawableCompat.setTint(DrawableCompat.wrap(d), getResources().getColor(R.color.white));
                activateNotificationsItem.setIcon(d);
            }
            else {
                Drawable d = ContextCompat.getDrawable(context, R.drawable.icn_notifications_toolbar_off);
                d.setAlpha(125);
                DrawableCompat.setTint(DrawableCompat.wrap(d), getResources().getColor(R.color.white));
                activateNotificationsItem.setIcon(d);
            }
        }
    }
    @Override
    public void dismissNotification(Announcement order) {
        if(ordersAdapter != null) {
            ordersAdapter.dismissNotification(order);
        }
    }
    @Override
    public void clearNotifications() {
        if(ordersAdapter != null) {
            ordersAdapter.clearNotifications();
        }
    }
    @Override
    public void hideActivateNotificationsItem()
    {
        if(activateNotificationsItem != null) {
            activateNotificationsItem.setVisible(false);
        }
    }
    @Override
    public void setVirtualChecked(boolean state)
    {
        // A non-null virtualLabelItem means the menu has been built. Otherwise the state is
        // stored, and the last call wins, so a later false cancels an earlier pending true.
        if(virtualLabelItem != null) {
            AppCompatCheckBox checkBox = (AppCompatCheckBox) virtualItem.getActionView();
            checkBox.setChecked(state);
        }
        else {
            virtualCheckPending = state;
        }
    }
    @Override
    public void showNotificationsDisabled()
    {
        DialogHelper.showConfirmDialog(
                context,
                "Attention",
                "Order notifications are disabled. Please activate them first by pressing the bell icon at the top of the screen",
                (com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback) null
        );
    }
    @Override
    public void showVirtualItems()
    {
        if(virtualItem != null) {
            virtualItem.setVisible(true);
        }
        if(virtualLabelItem != null) {
            virtualLabelItem.setVisible(true);
        }
    }
    @Override
    public void hideVirtualItems() {
        if(virtualItem != null) {
            virtualItem.setVisible(false);
        }
        if(virtualLabelItem != null) {
            virtualLabelItem.setVisible(false);
        }
    }
    @Override
    public void showCancelError() {
        DialogHelper.showInfoDialog(
                context,
                "Attention",
                "Order could not be canceled!",
                false
        );
    }
    @Override
    public void showPremiumFeature() {
        DialogHelper.showConfirmDialog(
                context,
                "Attention",
                "This is a premium feature. To be able to receive notifications when an order is filled, please login at Store section and purchase the Filled Orders Notifications item",
                (com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback) null
        );
    }
    @Override public void viewCreated() {
        DialogHelper.showConfirmDialog(
                context,
                "Attention",
                "Filled orders notification feature is under maintenance. Please try again later",
                (com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback) null
        );
    }
    @Override
    public void showLoginRequired() {
        DialogHelper.showAcceptDialog(
                context,
                "Attention",
                context.getString(R.string.virtual_orders_user_not_logged_message),
                new OpenOrdersEmptyDialogListener(this)
        );
    }
    @Override
    public void confirmDismiss(Announcement order, String message) {
        // The order travels with the dialog listener so that the user's answer applies to that
        // specific order.
        DialogHelper.showCancelDialog(
                context,
                "Attention",
                message,
                new OpenOrdersDialogListener(this, order)
        );
    }
    @Override
    public void removeOrderById(String id) {
        // Requires showOrders to have set ordersAdapter first; there is no null check here.
        ordersAdapter.removeOrderById(id);
    }
    @Override
    public void showOrders(ArrayList<Announcement> orders) {
        // Each call builds a new adapter and layout manager, replacing the old ones; ordersAdapter
        // then serves later dismiss, clear and remove calls.
        ordersAdapter = new OpenOrdersAdapter(getActivity(), orders);
        ordersAdapter.setListener(new OpenOrdersListener(this));
        mOpenOrdersRecyclerView.setHasFixedSize(true);
        mOpenOrdersRecyclerView.setAdapter(ordersAdapter);
        LinearLayoutManager recyclerViewLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mOpenOrdersRecyclerView.setLayoutManager(recyclerViewLayout);
    }
}
