/*
 * Shows a market's recent trades as a scrolling list and switches between loading, error and empty
 * views as its presenter reports. The "tradingMarket" and "market" arguments are read in
 * onActivityCreated and handed to an OscillatorPresenter that gets this fragment as its callback
 * target. The presenter's calls to showLastTrades and the show/hide methods then drive what is on
 * screen. Views are bound in onCreateView, which Android runs before onActivityCreated, so the
 * swipe layout is ready when its colours and listener are set. Pause, resume, hide and destroy are
 * forwarded to the presenter, and destroy also clears the view bindings.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.fragment.ViewFragment;
import app.crypto.client.features.charts.presentation.contract.ChartContract;
import app.chart.presenter2.OscillatorPresenter;
import app.chart.adapters.RdLastTradesAdapter;
import app.trading.model2.TradeInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class LastTradesRDFragment extends ViewFragment implements ChartContract.Presenter {

    SwipeRefreshLayout mSwipeRefreshLayout;

    RecyclerView mLastTraderRecyclerView;

    View mLoadingView;

    ImageView mLoadingImage;

    ViewGroup mErrorView;

    TextView mErrorText;

    ViewGroup mEmptyView;

    private Activity activity;
    private RdLastTradesAdapter adapter;

    OscillatorPresenter presenter;

    private Unbinder unbinder;
    private boolean visibleToUser;

    /**
     * Empty defaults stay in place only when there are no arguments at all; a bundle without one
     * of these keys makes getString return null instead.
     */
    private String tradingMarket = "";
    private String market = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = getActivity();

        // The same primary colour is passed three times, so the refresh spinner keeps one colour
        // instead of cycling.
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new LastTradesRDRefreshListener(this));

        Bundle extras = getArguments();
        if (extras != null) {
            tradingMarket = extras.getString("tradingMarket");
            market = extras.getString("market");
        }

        // The presenter is created here, so onPause and onResume, which use it without a null
        // check, depend on this step having run first.
        presenter = new OscillatorPresenter(this, context, activity, tradingMarket, market);

        presenter.start();

        // Only onHiddenChanged(boolean) changes this after this reset.
        visibleToUser = false;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = createView(inflater, container, savedInstanceState,R.layout.fragment_last_trades_rd);

        unbinder = ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void hideEmptyView() {
        if (mEmptyView != null) mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        if (mLoadingView != null) mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            // Each call restarts the loading GIF from the raw resource into the image, and
            // Glide.with(this) ties the request to this fragment's lifecycle.
            RequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> requestBuilder = Glide.with(this).asGif();
            requestBuilder.load(R.raw.loading);
            requestBuilder.into(mLoadingImage);
        }
    }

    @Override
    public void hideErrorView() {
        if (mErrorView != null) mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind sets every bound view field back to null, which is why the show and hide methods
        // check for null before touching a view.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) presenter.release();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        visibleToUser = !hidden;
        if (hidden) {
            // Work is released only when the fragment becomes hidden; becoming visible again makes
            // no presenter call here.
            if (presenter != null) presenter.release();
        }
    }

    @Override
    public void showErrorView() {
        if (mErrorText != null) {
            // The message is fixed text and does not depend on what failed in the presenter.
            mErrorText.setText("Couldn't load the data, please try again later");
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmptyView() {
        if (mEmptyView != null) mEmptyView.setVisibility(View.VISIBLE);
    }


    @Override
    public void showLastTrades(ArrayList<TradeInfo> tradeEntries, String currencyName, String marketName, int btcPre, int altPre) {
        if (mLastTraderRecyclerView != null) {
            // A new adapter is built for every update, so the whole list is replaced rather than
            // merged with earlier trades.
            adapter = new RdLastTradesAdapter(getActivity(), tradeEntries, currencyName, marketName, btcPre, altPre);

            mLastTraderRecyclerView.setHasFixedSize(true);
            mLastTraderRecyclerView.setAdapter(adapter);

            // Orientation 1 is LinearLayoutManager.VERTICAL, and false means the layout is not
            // reversed, so rows appear top-down in the order of tradeEntries.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(),1,false);
            mLastTraderRecyclerView.setLayoutManager(mLayoutManager);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

}
