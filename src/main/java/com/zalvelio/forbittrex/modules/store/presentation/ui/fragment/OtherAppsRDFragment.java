/*
 * Lists strings in a vertical RecyclerView with pull-to-refresh, loading and empty states and an
 * options menu, fed by a SupportPresenter, and shows an animated GIF while loading. ButterKnife
 * fills the view fields in onCreateView, which Android runs before onActivityCreated.
 * onActivityCreated sets up the refresh layout, makes the presenter with this fragment as its
 * view, and starts it with onRetry. Becoming shown again or resuming calls presenter.onResume, and
 * pausing calls loadOrdersListView. onDestroy stops the presenter and then unbinds, after which
 * the view fields are null.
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
import android.widget.ImageView;
import android.widget.TextView;

import app.base.fragment.ViewFragment;
import app.billing.purchase2.SupportPresenter;
import app.orders.OrdersListContract;
import app.store.presentation.adapter.OtherAppsRdAdapter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class OtherAppsRDFragment extends ViewFragment implements OrdersListContract.OrdersListView {

    /**
     * Typed as android.support.v7.app.AppCompatActivity rather than MainActivity, so any host of that type is
     * accepted.
     */
    private android.support.v7.app.AppCompatActivity activity;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mOtherAppsRecyclerView;

    View mLoadingView;
    ImageView mLoadingImage;
    ViewGroup mErrorView;
    TextView mErrorText;
    ViewGroup mEmptyView;

    private OtherAppsRdAdapter adapter;
    SupportPresenter presenter;
    private Unbinder unbinder;
    /**
     * This parameter says if is visible or not
     */
    private boolean hidden;

    /**
     * Does nothing until onActivityCreated has made the presenter.
     */
    public void refreshData() {
        if (presenter != null) {
            presenter.onRefresh();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activity = (android.support.v7.app.AppCompatActivity) getActivity();

        mSwipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new OtherAppsRDRefreshListener(this));

        // Passes the activity field, so the presenter gets the host typed as AppCompatActivity.
        // onPause and onResume call the presenter without a null check and so depend on this
        // having run.
        presenter = new SupportPresenter(this, context, activity, this);
        presenter.onRetry();
        // Starts as shown, so the options menu is inflated until onHiddenChanged reports the
        // fragment as hidden.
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
        // Stored first so onCreateOptionsMenu reads the current state. presenter.onResume runs
        // only when the fragment becomes shown and the presenter exists.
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
        // Unbinding nulls the bound view fields, so hideEmptyView, showEmptyView and showList
        // would throw NullPointerException if called afterwards.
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
        View v = createView(inflater, container, savedInstanceState, R.layout.fragment_other_apps_rd);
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
        // Clearing first removes items already present, so a hidden fragment, or one with no
        // activity yet, leaves the menu empty.
        menu.clear();
        if (activity != null && inflater != null) {
            if (!hidden)
                inflater.inflate(R.menu.other_apps_fragment_menu, menu);
        }
    }

    @Override
    public void showList(ArrayList<String> list) {

        // A new adapter and click listener replace any earlier ones on every call.
        adapter = new OtherAppsRdAdapter(getActivity(), list);

        adapter.setOnItemClickListener(new OtherAppsRDClickListener(this));

        // Fixed size lets RecyclerView skip a full layout when adapter contents change.
        mOtherAppsRecyclerView.setHasFixedSize(true);
        mOtherAppsRecyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mOtherAppsRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void hideLoading() {
        if(mLoadingView != null)
            mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // Each call starts a new Glide request that decodes R.raw.loading as a GIF and shows it in
        // mLoadingImage. Glide.with(this) ties the request to this fragment's lifecycle.
        if(mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            // animated loading image
            com.bumptech.glide.RequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> builder = com.bumptech.glide.Glide.with(this).asGif();
            // Boxing with Integer.valueOf selects Glide's load overload that takes a resource id.
            builder.load(Integer.valueOf(R.raw.loading));
            builder.into(mLoadingImage);
        }
    }

    @Override
    public void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false lets normal menu processing pass the item on.
        return false;
    }
}
