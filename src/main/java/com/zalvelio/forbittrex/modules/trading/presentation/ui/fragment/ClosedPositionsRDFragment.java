/*
 * Shows closed positions in a list with swipe-to-refresh, loading, error and empty states, driven
 * by a PositionsPresenter through the PositionView callbacks. It reuses the closed-orders layout
 * and its view ids but has no virtual mode, so its menu has only a refresh item. The presenter is
 * created and started in onActivityCreated, stopped in onPause, and destroyed in onDestroy after
 * the views are unbound.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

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
import app.trading.model2.OrderSummary;
import app.trade.views.PositionView;
import app.trading.order.presenter.PositionsPresenter;
import app.trading.orders.list.ClosedPositionAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class ClosedPositionsRDFragment extends ViewFragment implements PositionView.PositionViewCallbacks {


    SwipeRefreshLayout mSwipeRefreshLayout;

    RecyclerView mClosedOrdersRecyclerView;

    View mLoadingView;
    ImageView mLoadingImage;

    ViewGroup mErrorView;
    TextView mErrorText;

    ViewGroup mEmptyView;
    TextView mEmptyText;

    PositionsPresenter presenter;
    private MainRDActivity activity;
    private Unbinder unbinder;
    /**
     * True while the fragment is hidden. It starts from the isHidden argument and follows
     * onHiddenChanged; while it is true, onCreateOptionsMenu adds no items.
     */
    private boolean hidden;
    private ClosedPositionAdapter adapter;

    public ClosedPositionsRDFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflates the same layout as ClosedOrdersRDFragment, which is why the list field keeps
        // the closed-orders name and id.
        View view = inflater.inflate(R.layout.fragment_closed_orders_rd, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws ClassCastException unless getActivity() returns a MainRDActivity.
        this.activity = (MainRDActivity) this.getActivity();
        this.mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this.context, R.color.colorPrimary), ContextCompat.getColor(this.context, R.color.colorPrimary), ContextCompat.getColor(this.context, R.color.colorPrimary));
        this.mSwipeRefreshLayout.setOnRefreshListener(new ClosedPositionsRefreshListener(this));
        this.hidden = false;

        // An absent Bundle or isHidden key leaves hidden false.
        Bundle arguments = getArguments();
        if (arguments != null){
            hidden = arguments.getBoolean("isHidden");
        }

        // Must run before onPause, onResume and onOptionsItemSelected, which read the presenter
        // without a null check.
        this.presenter = new PositionsPresenter(this, this.context, this.activity, this);
        // onPause pairs with this call by calling onStop, not with onResume.
        this.presenter.onStart();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (this.activity != null && inflater != null && !hidden) {
            // Clearing first leaves only this fragment's refresh item in the menu.
            menu.clear();
            inflater.inflate(R.menu.closed_positions_fragment_menu, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == R.id.refresh_positions){
            this.presenter.refresh();
            return true;
        }

        // Returning false passes other items on to other handlers.
        return false;
    }

    /**
     * Does nothing until onActivityCreated has created the presenter.
     */
    public void refreshPositions(){
        if (this.presenter != null){
            this.presenter.refresh();
        }
    }

    @Override
    public void showLoading() {
        if (this.mLoadingView != null){
            this.mLoadingView.setVisibility(View.VISIBLE);

            // Each call starts a Glide load of the raw loading GIF; Glide.with(this) ties it to
            // this fragment's lifecycle.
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
    public void showPositions(ArrayList<OrderSummary> positions) {
        // Each call puts a new adapter and layout manager in place of the old ones, so the list
        // shows exactly the given positions; row selections go to
        // ClosedPositionsRDSelectionListener.
        this.adapter = new ClosedPositionAdapter(getActivity(), positions);
        this.adapter.setListener(new ClosedPositionsRDSelectionListener(this));
        this.mClosedOrdersRecyclerView.setHasFixedSize(true);
        this.mClosedOrdersRecyclerView.setAdapter(this.adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        this.mClosedOrdersRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // There is no null check here, so this must be called only while the views are bound.
        this.mErrorText.setText(errorMessage);
        this.mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        this.mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyMessage(String message) {
        // mEmptyText is bound and cleared along with mEmptyView, so checking one covers both.
        if (this.mEmptyView != null){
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
    public void onHiddenChanged(final boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);
        // The framework passes true when the fragment becomes hidden, so despite the parameter
        // name this stores the hidden state; the refresh below runs only when the fragment is
        // shown again.
        this.hidden = isVisibleToUser;
        if (!isVisibleToUser && this.presenter != null){
            // Uses refreshIfIdle here and in onResume, while the menu item and refreshPositions call
            // refresh.
            this.presenter.refreshIfIdle();
        }
    }

    @Override
    public boolean isHiddenFlag() {
        return this.hidden;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.presenter.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.refreshIfIdle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (this.unbinder != null) {
            // Unbinding sets the view fields to null, and a second unbind would throw
            // IllegalStateException.
            this.unbinder.unbind();
        }
        if(this.presenter != null){
            this.presenter.onDestroy();
        }
    }
}
