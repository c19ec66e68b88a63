/*
 * Shows open positions as ticker rows in a swipe-refresh list with loading, empty and error
 * overlays, driven by an OpenPositionsPresenter through AlertViewCallbacks. onActivityCreated
 * builds the presenter and calls prepare. Resuming and becoming visible call refreshIfIdle, while
 * the menu refresh item and the public refresh method call load. The presenter pushes its results
 * back into showPositions or the overlay methods. The fragment reuses the open-orders layout, so
 * its bound field names follow that layout, and the hidden flag, seeded from the "isHidden"
 * argument, decides whether the menu is inflated.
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base.fragment.ViewFragment;
import app.trading.model2.TickerData;
import app.trade.views.AlertView;
import app.trading.order.presenter.OpenPositionsPresenter;
import app.trading.orders.list.OpenPositionsAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class OpenPositionsRDFragment extends ViewFragment implements AlertView.AlertViewCallbacks {
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mOpenOrdersRecyclerView;
    View mLoadingView;
    ImageView mLoadingImage;
    ViewGroup mErrorView;
    TextView mErrorText;
    ViewGroup mEmptyView;
    TextView mEmptyText;
    private MainRDActivity mainActivity;
    /**
     * Null until the first showPositions call, which replaces it each time.
     */
    private OpenPositionsAdapter positionsAdapter;
    OpenPositionsPresenter presenter;
    private Unbinder unbinder;
    /**
     * Set from the arguments and updated in onHiddenChanged; while true, the options menu is not
     * inflated.
     */
    private boolean hidden;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the orders layout, so the same ids, including openOrdersRecyclerView, serve both
        // screens; that layout's virtual label is not bound here.
        View view = inflater.inflate(R.layout.fragment_open_orders_rd, container, false);

        // The unbinder is kept so onDestroy() can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mainActivity = (MainRDActivity)getActivity();
        mSwipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary)
        );
        // Swipe gestures go to a listener that holds this fragment.
        mSwipeRefreshLayout.setOnRefreshListener(new OpenPositionsRefreshListener(this));

        hidden = false;
        Bundle bundle = getArguments();
        if(bundle != null) {
            hidden = bundle.getBoolean("isHidden");
        }


        // Created only here, so onResume, onPause and onCreateOptionsMenu, which call it without
        // null checks, rely on onActivityCreated having run first.
        presenter = new OpenPositionsPresenter(this, context, mainActivity, this);
        presenter.prepare();
    }
    @Override public void onResume() {
        super.onResume();
        // Resuming uses refreshIfIdle, as unhiding does, while explicit refresh requests use load.
        presenter.refreshIfIdle();
    }
    @Override public void onPause() {
        super.onPause();
        presenter.onStop();
    }
    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Skipped when hidden or when no activity is known; otherwise clear removes any existing
        // entries so that only the positions menu shows.
        if(mainActivity == null || inflater == null || hidden) {
            return;
        }

        menu.clear();
        inflater.inflate(R.menu.open_positions_fragment_menu, menu);

        presenter.onPause();
    }
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.refresh_positions:
            {
                // Both this menu item and the public refresh() call load.
                presenter.load();
                return true;
            }
            default:
                return false;
        }
    }
    @Override public void onDestroy() {
        super.onDestroy();

        // Unbinding nulls the bound views, so the null checks in the overlay methods turn late
        // callbacks into no-ops.
        if(unbinder != null) {
            unbinder.unbind();
        }
        if(presenter != null) {
            presenter.destroy();
        }
    }
    @Override public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;

        if(!hidden && presenter != null) {
            presenter.refreshIfIdle();
        }
    }
    @Override public boolean isFragmentHidden() {
        return hidden;
    }

    public void refresh() {
        if(presenter != null) {
            presenter.load();
        }
    }
    @Override
    public void showLoading() {
        if(mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);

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
    public void showPositions(ArrayList<TickerData> positions) {
        // Each call builds a new adapter and layout manager, replacing the previous ones.
        positionsAdapter = new OpenPositionsAdapter(getActivity(), positions);
        positionsAdapter.setListener(new OpenPositionsRowListener(this));
        mOpenOrdersRecyclerView.setHasFixedSize(true);
        mOpenOrdersRecyclerView.setAdapter(positionsAdapter);
        LinearLayoutManager recyclerViewLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mOpenOrdersRecyclerView.setLayoutManager(recyclerViewLayout);
    }
}
