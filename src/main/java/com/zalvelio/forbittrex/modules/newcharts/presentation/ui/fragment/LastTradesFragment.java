/*
 * Lists recent trades for one market pair in a RecyclerView, with swipe-to-refresh and loading,
 * error and empty overlays. onActivityCreated styles the refresh spinner, reads the
 * "tradingMarket" and "market" arguments, and builds and starts a ChartPresenter that is given
 * this fragment as its ChartContract. showLastTrades and the show/hide methods are the view side
 * of that contract. Swipes and the public refresh both call presenter.refresh, while resume, pause
 * and release follow the fragment lifecycle.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.fragment.ViewFragment;
import app.chart.adapters.LastTradesAdapter;
import app.crypto.client.features.charts.presentation.contract.ChartContract;
import app.chart.presenter2.ChartPresenter;
import app.trading.model2.TradeInfo;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class LastTradesFragment extends ViewFragment implements ChartContract.Presenter {

    private Activity activity;
    private Unbinder unbinder;
    private LastTradesAdapter adapter;

    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Needs the presenter, so it may only be called after onActivityCreated.
     */
    public void refresh() {
        presenter.refresh();
    }

    RecyclerView mLastTraderRecyclerView;

    View mLoadingView;

    ViewGroup mErrorView;

    TextView mErrorText;

    ViewGroup mEmptyView;

    ChartPresenter presenter;

    private boolean userVisible;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();

        // The same color is given three times, so the spinner keeps one color through its whole
        // color cycle.
        mSwipeRefreshLayout.setColorSchemeColors(
                android.support.v4.content.ContextCompat.getColor(context, R.color.colorPrimary),
                android.support.v4.content.ContextCompat.getColor(context, R.color.colorPrimary),
                android.support.v4.content.ContextCompat.getColor(context, R.color.colorPrimary));
        // The lambda reads the presenter field when a swipe happens, so it uses the presenter
        // created below even though the listener is set first.
        mSwipeRefreshLayout.setOnRefreshListener(() -> presenter.refresh());

        Bundle args = getArguments();
        // Without arguments the markets stay "", and a missing key makes getString return null.
        if(args != null) {
            tradingMarket = args.getString("tradingMarket");
            market = args.getString("market");
        }

        presenter = new ChartPresenter(this, context, activity, tradingMarket, market);
        presenter.start();

        // Replaces any visibility hint that came before the activity existed.
        userVisible = false;
    }

    @Override
    public void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void hideErrorView() {
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
        // The message is set on every call, so the error view always shows this fixed English
        // text.
        mErrorText.setText("Couldn't load the data, please try again later");
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;

        // Here losing visibility triggers a refresh, while becoming visible does nothing. The null
        // check covers hints that arrive before onActivityCreated.
        if(!isVisibleToUser) {
            if(presenter != null) {
                presenter.refresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(unbinder != null) {
            unbinder.unbind();
        }

        if(presenter != null) {
            // Released after unbind, so by this point the presenter must not touch the cleared
            // views.
            presenter.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // No null check; onActivityCreated has already created the presenter by the time onResume
        // runs.
        presenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    private String tradingMarket = "";
    private String market = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = createView(inflater, container, savedInstanceState, R.layout.fragment_last_trades);
        unbinder = ButterKnife.bind(this, fragmentView);

        return fragmentView;
    }

    @Override
    public void showLastTrades(ArrayList<TradeInfo> trades, String baseCurrency, String selectedCurrency, int priceDigits, int amountDigits) {
        // Each call builds a new adapter and layout manager, so the whole list is replaced rather
        // than merged with earlier trades.
        adapter = new LastTradesAdapter(getActivity(), trades, baseCurrency, selectedCurrency);

        // Tells the RecyclerView that adapter changes do not change its own size, so it skips a
        // layout pass on updates.
        mLastTraderRecyclerView.setHasFixedSize(true);
        mLastTraderRecyclerView.setAdapter(adapter);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mLastTraderRecyclerView.setLayoutManager(llm);
    }

    @Override
    public void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // The loading view is null after unbind, so late calls from the presenter do nothing.
        if(mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        if(mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }
}
