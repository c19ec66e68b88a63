/*
 * Shows the user's closed orders in a list with swipe-to-refresh, loading, error and empty states,
 * plus a menu checkbox that switches a virtual-orders mode. Views are bound in onCreateView, and
 * the OrdersPresenter is built and reloaded in onActivityCreated; from then on the presenter
 * drives the screen through the BalanceView callback methods below. Lifecycle calls go on to the
 * presenter: onResume and showing the fragment refresh it, onPause pauses it, and onDestroy
 * releases the bindings and destroys it. Because the presenter may ask for a checkbox state before
 * the menu exists, that state waits in pendingVirtualChecked.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.fragment.ViewFragment;
import app.trading.model2.OrderRecord;
import app.trade.views.BalanceView;
import app.trading.order.presenter.OrdersPresenter;
import app.trading.orders.list.ClosedOrderAdapter;
import app.util.DialogHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class ClosedOrdersRDFragment extends ViewFragment implements BalanceView.BalanceViewCallbacks {


    /**
     * These view fields are filled by ClosedOrdersRDFragment_ViewBinding in onCreateView and set
     * back to null by unbind in onDestroy. That is why most view methods below check for null before
     * touching them.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;

    RecyclerView mClosedOrdersRecyclerView;

    View mLoadingView;
    ImageView mLoadingImage;

    ViewGroup mErrorView;
    TextView mErrorText;

    ViewGroup mEmptyView;
    TextView mEmptyText;

    TextView mVirtualOrdersLabel;

    OrdersPresenter presenter;
    private MainRDActivity activity;
    private MenuItem virtualLabelItem;
    private MenuItem virtualItem;
    /**
     * Holds a checkbox state asked for through setVirtualChecked before the menu existed;
     * onCreateOptionsMenu applies it when true and then resets it.
     */
    private boolean pendingVirtualChecked = false;
    private Unbinder unbinder;
    /**
     * True while the fragment is hidden. It starts from the isHidden argument and follows
     * onHiddenChanged; while it is true, onCreateOptionsMenu adds no items.
     */
    private boolean hidden;
    private ClosedOrderAdapter adapter;

    public ClosedOrdersRDFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_closed_orders_rd, container, false);
        // The Unbinder is kept so that onDestroy can release the view references.
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws ClassCastException unless getActivity() returns a MainRDActivity.
        this.activity = (MainRDActivity) this.getActivity();
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this.context, R.color.colorPrimary), ContextCompat.getColor(this.context, R.color.colorPrimary), ContextCompat.getColor(this.context, R.color.colorPrimary));
        // A pull gesture is handled by ClosedOrdersRefreshListener, which holds this fragment.
        mSwipeRefreshLayout.setOnRefreshListener(new ClosedOrdersRefreshListener(this));
        this.hidden = false;

        // A missing Bundle or a missing isHidden key leaves hidden false, since getBoolean returns
        // false for an absent key.
        Bundle arguments = getArguments();
        if (arguments != null){
            hidden = arguments.getBoolean("isHidden");
        }

        // Must run before onPause, onResume and onOptionsItemSelected, which read the presenter
        // without a null check.
        presenter = new OrdersPresenter(this, this.context, this.activity, this);
        presenter.reload();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework does not invoke onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (this.activity != null && inflater != null && !hidden) {
            // Clearing first removes items already in the menu, so it holds only this fragment's
            // items.
            menu.clear();
            inflater.inflate(R.menu.closed_orders_fragment_menu, menu);

            this.virtualLabelItem = menu.findItem(R.id.virtual_label);
            this.virtualItem = menu.findItem(R.id.virtual);
            // R.id.virtual must have an AppCompatCheckBox as its action view or the cast throws;
            // its checked changes go to ClosedOrdersCheckedListener.
            AppCompatCheckBox view = (AppCompatCheckBox) this.virtualItem.getActionView();
            view.setOnCheckedChangeListener(new ClosedOrdersCheckedListener(this));
            // Example: the presenter calls setVirtualChecked(true) before the menu exists, so
            // pendingVirtualChecked becomes true; here the new box is checked and the flag goes
            // back to false.
            if (pendingVirtualChecked){
                setVirtualChecked(true);
                pendingVirtualChecked = false;
            }
            // Guarded because the presenter is null until onActivityCreated has run.
            if(this.presenter != null){
                // Called after the checkbox and its listener are in place, on each rebuild of the
                // menu while the fragment is visible.
                this.presenter.toggleMode();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if(itemId == R.id.virtual){
            // Both items are looked up together in onCreateOptionsMenu, so a non-null
            // virtualLabelItem stands for an inflated menu; the presenter then gets the checkbox's
            // current state.
            if (this.virtualLabelItem != null){
                CheckBox view = (AppCompatCheckBox) this.virtualItem.getActionView();
                boolean isChecked = view.isChecked();
                this.presenter.setVirtualMode(isChecked);
            }
            return true;
        }
        else if (itemId == R.id.refresh_orders){
            // The refresh item uses the presenter's onResume, not the onRefresh call used by this
            // fragment's own onResume.
            this.presenter.onResume();
            return  true;
        }
        else if (itemId == R.id.virtual_label){
            if (this.virtualLabelItem != null){
                CheckBox view = (AppCompatCheckBox) this.virtualItem.getActionView();
                boolean isChecked = view.isChecked();
                // Tapping the label flips the checkbox, and because the state always changes here,
                // setChecked fires the ClosedOrdersCheckedListener attached in
                // onCreateOptionsMenu.
                view.setChecked(!isChecked);
            }
            return true;
        }

        // Returning false lets the activity or other fragments handle the item.
        return false;
    }

    /**
     * Does nothing until onActivityCreated has created the presenter.
     */
    public void refreshOrders(){
        if (this.presenter != null){
            this.presenter.onResume();
        }
    }

    @Override
    public void showLoading() {
        if (this.mLoadingView != null){
            this.mLoadingView.setVisibility(View.VISIBLE);

            // Each call starts a Glide load of the raw loading GIF into mLoadingImage;
            // Glide.with(this) ties that load to this fragment's lifecycle.
            RequestBuilder<GifDrawable> builder = Glide.with(this).asGif();
            builder.load(R.raw.loading);
            builder.into(this.mLoadingImage);
        }
    }

    @Override
    public void hideLoading() {
        if (this.mLoadingView != null){
            this.mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOrders(ArrayList<OrderRecord> orders) {
        // Each call builds a new adapter and layout manager in place of the old ones, so the list
        // shows exactly the given orders; row events go to ClosedOrdersOrderListener.
        adapter = new ClosedOrderAdapter(getActivity(), orders);
        adapter.setListener(new ClosedOrdersOrderListener(this));
        this.mClosedOrdersRecyclerView.setHasFixedSize(true);
        this.mClosedOrdersRecyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        this.mClosedOrdersRecyclerView.setLayoutManager(layoutManager);
    }


    @Override
    public void showErrorMessage(String errorMessage) {
        // Unlike the loading and empty methods, the error methods check nothing for null, so they
        // must run only while the views are bound.
        this.mErrorText.setText(errorMessage);
        this.mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        this.mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void setVirtualChecked(boolean checked) {
        // Before the menu is inflated, the request is stored in pendingVirtualChecked so that it
        // is not lost.
        if (this.virtualLabelItem != null){
            AppCompatCheckBox view = (AppCompatCheckBox) this.virtualItem.getActionView();
            view.setChecked(checked);
        }
        else {
            pendingVirtualChecked = checked;
        }
    }

    @Override
    public void showNotLoggedInDialog() {
        // The dialog takes a literal title, and its callback is ClosedOrdersLoadedListener, which
        // holds this fragment.
        DialogHelper.showAcceptDialog(this.context, "Attention", this.context.getString(R.string.virtual_orders_user_not_logged_message), new ClosedOrdersLoadedListener(this));
    }

    @Override
    public void hideVirtualOrdersLabel() {
        if (this.mVirtualOrdersLabel != null){
            mVirtualOrdersLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVirtualOrdersLabel() {
        if (this.mVirtualOrdersLabel != null){
            mVirtualOrdersLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmptyMessage(String message) {
        if (this.mEmptyView != null){
            // Only mEmptyView is checked because mEmptyText is bound and cleared along with it.
            this.mEmptyText.setText(message);
            this.mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEmptyView() {
        if (this.mEmptyView != null){
            this.mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVirtualMenuItems() {
        // Each item is checked on its own because both stay null until the menu has been inflated.
        if (this.virtualItem != null){
            this.virtualItem.setVisible(true);
        }
        if (this.virtualLabelItem != null){
            this.virtualLabelItem.setVisible(true);
        }
    }

    @Override
    public void hideVirtualMenuItems() {
        if (this.virtualItem != null){
            this.virtualItem.setVisible(false);
        }
        if (this.virtualLabelItem != null){
            this.virtualLabelItem.setVisible(false);
        }
    }

    @Override
    public void onHiddenChanged(final boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);
        // The framework passes true when the fragment becomes hidden, so despite the parameter
        // name this stores the hidden state; the presenter refreshes only when the fragment is
        // shown again.
        this.hidden = isVisibleToUser;
        if (!isVisibleToUser && this.presenter != null){
            this.presenter.onRefresh();
        }
    }

    @Override
    public boolean isHiddenFlag() {
        return hidden;
    }

    @Override
    public void onPause() {
        super.onPause();
        // No null check is needed here: the presenter is created in onActivityCreated, which the
        // lifecycle runs before onPause.
        this.presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // unbind sets the view fields to null, which is why the view methods guard against null,
        // and a second unbind would throw IllegalStateException.
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
        if(this.presenter != null){
            // Runs after the views are released; the presenter is null if onActivityCreated never
            // ran.
            this.presenter.destroy();
        }
    }
}
