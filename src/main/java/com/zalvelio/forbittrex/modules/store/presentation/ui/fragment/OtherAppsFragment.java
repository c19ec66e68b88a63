/*
 * Shows a list of strings in a vertical RecyclerView, with pull-to-refresh, loading and empty
 * states and an options menu, all driven by a SupportPresenter. Android calls onCreateView before
 * onActivityCreated, so ButterKnife fills the view fields first. onActivityCreated then sets the
 * refresh colours and listener, builds the presenter with this fragment as its view, and calls
 * onRetry. The OrdersListView methods (showList, showLoading, hideLoading, showEmptyView,
 * hideEmptyView) change those views when called. Becoming shown again or resuming calls
 * presenter.onResume, pausing calls loadOrdersListView, and onDestroy stops the presenter before
 * the views are unbound.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.fragment.ViewFragment;
import app.billing.purchase2.SupportPresenter;
import app.orders.OrdersListContract;
import app.store.presentation.adapter.OtherAppsAdapter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainActivity;
import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class OtherAppsFragment extends ViewFragment implements OrdersListContract.OrdersListView {

    /**
     * Set in onActivityCreated; while it is null, onCreateOptionsMenu adds no items.
     */
    private MainActivity activity;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mOtherAppsRecyclerView;

    View mLoadingView;
    ViewGroup mErrorView;
    TextView mErrorText;
    ViewGroup mEmptyView;

    /**
     * Replaced by a fresh adapter on each showList call.
     */
    private OtherAppsAdapter adapter;
    SupportPresenter presenter;
    private Unbinder unbinder;
    /**
     * This parameter says if is visible or not
     */
    private boolean hidden;

    /**
     * Calls into the presenter only once onActivityCreated has created it; before that the call does nothing.
     */
    public void refreshData() {
        if (presenter != null) {
            presenter.onRefresh();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Throws ClassCastException if the host activity is not a MainActivity.
        this.activity = (MainActivity) getActivity();

        // The same primary colour is passed three times, so every step of the refresh spinner uses
        // one colour.
        mSwipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new OtherAppsRefreshListener(this));

        // The presenter is created here, and onPause and onResume use it without a null check, so they rely
        // on this having run first.
        presenter = new SupportPresenter(this, context, (MainActivity) getActivity(), this);
        presenter.onRetry();
        // Starts out as shown, so onCreateOptionsMenu inflates the menu unless onHiddenChanged
        // later reports the fragment as hidden.
        hidden = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored before the check so onCreateOptionsMenu sees the current state. Only a change to
        // shown calls presenter.onResume, and only once the presenter exists.
        this.hidden = hidden;
        if (!hidden) {
            if (presenter != null) {
                presenter.onResume();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onStop();
        }
        // Unbinding nulls every bound view field, so view calls such as hideEmptyView or
        // showEmptyView would throw NullPointerException after this point.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.loadOrdersListView();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = createView(inflater, container, savedInstanceState, R.layout.fragment_other_apps);
        // Fills the view fields through OtherAppsFragment_ViewBinding; the Unbinder is kept so onDestroy
        // can release them.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops any items already in the menu, so when hidden is true the menu ends
        // up empty. The menu is inflated only when the activity is set, an inflater is given and
        // the fragment is shown.
        menu.clear();
        if (activity != null && inflater != null) {
            if (!hidden)
                inflater.inflate(R.menu.other_apps_fragment_menu, menu);
        }
    }

    @Override
    public void showList(ArrayList<String> list) {

        // Each call builds a new adapter over the given list, replacing any earlier adapter along
        // with its click listener.
        adapter = new OtherAppsAdapter(getActivity(), list);

        adapter.setOnItemClickListener(new OtherAppsClickListener(this));

        // Fixed size tells RecyclerView that adapter changes do not alter its own size, so it can
        // skip a full layout pass for them.
        mOtherAppsRecyclerView.setHasFixedSize(true);
        mOtherAppsRecyclerView.setAdapter(adapter);

        // Vertical and not reversed, so the first list element appears at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mOtherAppsRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void hideLoading() {
        // The null check skips the call before binding, or after unbind has cleared the field.
        if(mLoadingView != null)
            mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        if(mLoadingView != null)
            mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves the item to the next handler in normal menu processing.
        return false;
    }
}
