/*
 * Shows a sortable, searchable list of market summaries inside MainActivity: a RecyclerView with
 * clickable column headers, fiat and market spinners, a search box and pull-to-refresh. A
 * MarketListPresenter built in onActivityCreated gets this fragment as its FilterHodlView and
 * calls back to fill the spinners and the list and to show loading and error states; the header,
 * menu and refresh handlers pass user actions to it. The hidden flag gates the options menu and
 * the resume call and follows onHiddenChanged, which the parent MarketsFragment also calls to pass
 * on its own visibility. setupMarketsList must run before showMarkets, because it creates the
 * adapter that showMarkets fills.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.InputType;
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

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainActivity;
import com.profittrading.forkraken.R;

import java.util.ArrayList;

import app.base.fragment.ViewFragment;
import app.melsatra.contract.FilterHodlContract;
import app.melsatra.presenter.MarketListPresenter;
import app.market.adapter.MarketRankingAdapter;
import app.trading.model2.MarketSummary;

public class MarketsRankingFragment extends ViewFragment implements FilterHodlContract.FilterHodlView {

    SwipeRefreshLayout mSwipeRefreshLayout;

    RecyclerView mMarketsRecyclerView;

    View mLoadingView;

    ProgressBar mProgressLoading;

    ViewGroup mErrorView;

    TextView mErrorText;

    TextView mCoinTitle;

    TextView mPriceTitle;

    ViewGroup mVolumeTitleView;

    TextView mVolumeTitle;

    TextView mIncrementTitle;

    Spinner mFiatSpinner;

    SearchView mSearchView;

    Spinner mMarketSpinner;

    /**
     * Set in onActivityCreated; onCreateOptionsMenu inflates nothing while it is still null.
     */
    private MainActivity activity;
    /**
     * Created by setupMarketsList and replaced on each call; showMarkets writes into it without a
     * null check.
     */
    private MarketRankingAdapter adapter;
    /**
     * Starts true so the options menu is not inflated before onActivityCreated finishes setup. After that, onHiddenChanged keeps
     * it current, and onResume and menu creation read it.
     */
    private boolean hidden = true;

    private Unbinder unbinder;

    /**
     * Package-visible and created in onActivityCreated; onResume, onPause, refresh and the sort
     * handlers use it unchecked, while onHiddenChanged and onDestroy check for null.
     */
    MarketListPresenter presenter;

    /**
     * Uses bound views directly, so onCreateView must have bound them before this runs.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity) getActivity();

        // Passing the same primary colour three times gives a single-colour refresh indicator.
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new RankingRefreshListener(this));

        presenter = new MarketListPresenter(this, context, (MainActivity) getActivity(), this);
        // The presenter's onResume runs here once at creation; the fragment's own onResume calls
        // onCurrencyChanged instead.
        presenter.onResume();


        // SearchView settings!
        mSearchView.setFocusable(false);
        // setIconified(false) shows the text box expanded, and the clearFocus calls around the
        // hint and input type stop it from keeping focus on entry.
        mSearchView.setIconified(false);
        mSearchView.clearFocus();
        mSearchView.setQueryHint("Search coin");
        mSearchView.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        mSearchView.clearFocus();
        mSearchView.setOnQueryTextListener(new RankingSearchListener(this));

        // Set last, so the menu and onResume stay inactive until setup is done.
        this.hidden = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState, R.layout.fragment_markets_ranking);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is cleared first, so each early return below leaves it empty; items are
        // inflated only once activity is set and the fragment is visible.
        menu.clear();
        if (activity == null) return;
        if (inflater == null) return;
        if (this.hidden) return;

        inflater.inflate(R.menu.markets_ranking_fragment_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the chart item is handled here; returning false lets the host or other fragments
        // handle any other item.
        if (item.getItemId() == R.id.btc_chart_markets) {
            presenter.openDefaultMarket();
            return true;
        }

        return false;
    }

    public void refresh() {
        // Asks for a full reload, which is the same call onHiddenChanged makes when the list
        // becomes visible.
        presenter.refreshAll();
    }

    /**
     * Show the fiat currencies in the fiat spinner.
     * @param fiatTypes ArrayList of fiat currencies as strings
     * @param selectedItem Int position of the selected item.
     */
    @Override
    public void showFiatOptions(ArrayList<String> fiatTypes, int selectedItem) {
        // Specifying the adapter of the spinner
        ArrayAdapter assetAdapter = new ArrayAdapter(context, R.layout.spinner_fiat_main_item, fiatTypes);
        // The open drop-down uses a different row layout from the closed spinner.
        assetAdapter.setDropDownViewResource(R.layout.spinner_wallet_fiat_layout);
        mFiatSpinner.setAdapter(assetAdapter);

        // Listener called when spinner item selected;
        mFiatSpinner.setOnItemSelectedListener(new FiatItemSelectedListener(this));

        // The size check skips an out-of-range index, so with 3 entries and selectedItem 3 no
        // selection is set and the spinner keeps the first entry that a new adapter starts on.
        if(mFiatSpinner != null && fiatTypes.size() > selectedItem) {
            mFiatSpinner.setSelection(selectedItem);
        }
    }

    /**
     * Show the markets in the market spinner; it is disabled when there is at most one.
     * @param markets ArrayList of markets currencies as strings
     * @param selectedItem Int position of the selected item.
     */
    @Override
    public void showMarketOptions(ArrayList<String> markets, int selectedItem) {
        ArrayAdapter marketAdapter = new ArrayAdapter(context, R.layout.spinner_fiat_main_item, markets);
        marketAdapter.setDropDownViewResource(R.layout.spinner_wallet_fiat_layout);
        mMarketSpinner.setAdapter(marketAdapter);

        // Listener called when spinner item selected;
        mMarketSpinner.setOnItemSelectedListener(new MarketItemSelectedListener(this));

        if(mMarketSpinner != null) {
            mMarketSpinner.setSelection(selectedItem);
            // With zero or one market there is nothing to choose, so the background is cleared and
            // the spinner disabled; no branch enables it again on a later call with more markets.
            if (markets == null || markets.isEmpty() || markets.size() == 1) {
                mMarketSpinner.getBackground().setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                mMarketSpinner.setEnabled(false);
            }
        }
    }

    /**
     * Left empty, so the presenter's empty-state calls change nothing on this screen.
     */
    @Override
    public void showEmptyView(String text) {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored before any refresh so that onResume and onCreateOptionsMenu see the new state.
        this.hidden = hidden;

        // The presenter is still null when the parent passes a change to this page before its
        // onActivityCreated has run, because instantiateItem can hand back a page that is not set
        // up yet.
        if (!hidden && presenter != null) {
            presenter.refreshAll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipped only after onHiddenChanged(true) has followed setup; the presenter is not
        // null-checked, so this relies on onActivityCreated having run.
        if (!this.hidden) {
            presenter.onCurrencyChanged();
        }
    }

    @Override
    public void setupMarketsList(boolean isRefreshing) {
        // A new adapter replaces any earlier one on each call, so the next showMarkets fills this
        // one.
        adapter = new MarketRankingAdapter(getActivity(), isRefreshing);
        adapter.setListener(new CoinItemClickListener(this));
        mMarketsRecyclerView.setHasFixedSize(true);
        mMarketsRecyclerView.setAdapter(adapter);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mMarketsRecyclerView.setLayoutManager(layoutManager);
        layoutManager.setAutoMeasureEnabled(true);

        mCoinTitle.setText("COIN");
        mPriceTitle.setText("PRICE");
        mVolumeTitle.setText("VOLUME");
        // The 24H header starts with an arrow here; showMarkets resets it to plain 24H unless an
        // increment sort key is active.
        mIncrementTitle.setText("↓24H");
        // The same flag is passed to the adapter and decides here whether the volume header row is
        // shown: true shows it and false removes it from the layout.
        if (isRefreshing) {
            mVolumeTitleView.setVisibility(View.VISIBLE);
        } else {
            mVolumeTitleView.setVisibility(View.GONE);
        }
    }

    /***
     *  Show loading view.
     */
    @Override
    public void showLoading() {
        // Only mLoadingView is checked; mProgressLoading is bound and cleared together with it, so
        // both are null after unbind and the call is ignored.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            mProgressLoading.setVisibility(View.VISIBLE);
        }
    }

    /***
     *  Hide loading view.
     */
    @Override
    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
            mProgressLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Hide the error view.
     */
    @Override
    public void hideErrorView() {
        mErrorView.setVisibility(View.GONE);
    }

    /**
     * Show the error view with the given text.
     */
    @Override
    public void showErrorView(String errorText) {
        // After unbind mErrorText is null, so the call is ignored.
        if (mErrorText != null) {
            mErrorText.setText(errorText);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Show the coins in the recyclerview and mark the sorted column.
     * @param filteredCoins Coins to show.
     */
    @Override
    public void showMarkets(ArrayList<MarketSummary> filteredCoins, String searchText, String fiatType, String marketType) {
        // A null header means the views are already unbound, and in that case the data is dropped
        // too.
        if (mCoinTitle != null) {
            mCoinTitle.setText("COIN");
            mPriceTitle.setText("PRICE");
            mVolumeTitle.setText("VOLUME");
            mIncrementTitle.setText("24H");
            // searchText carries the active sort key: every header is first reset, then the one
            // that matches gets an arrow, ignoring case, so price_down_top gives ↑PRICE and leaves
            // the others plain, and an unknown key leaves all headers plain.
            if (searchText.equalsIgnoreCase("name_top_down")) {
                mCoinTitle.setText("↓COIN");
            } else if (searchText.equalsIgnoreCase("name_down_top")) {
                mCoinTitle.setText("↑COIN");
            } else if (searchText.equalsIgnoreCase("name_volume_down")) {
                mVolumeTitle.setText("↓VOLUME");
            } else if (searchText.equalsIgnoreCase("name_volume_top")) {
                mVolumeTitle.setText("↑VOLUME");
            } else if (searchText.equalsIgnoreCase("price_top_down")) {
                mPriceTitle.setText("↓PRICE");
            } else if (searchText.equalsIgnoreCase("price_down_top")) {
                mPriceTitle.setText("↑PRICE");
            } else if (searchText.equalsIgnoreCase("increment_top_down")) {
                mIncrementTitle.setText("↓24H");
            } else if (searchText.equalsIgnoreCase("increment_down_top")) {
                mIncrementTitle.setText("↑24H");
            }
            // The fiat and market types are handed to the adapter along with the rows.
            adapter.setData(filteredCoins, fiatType, marketType);
        }
    }

    /**
     * Toggle the sort by name
     */
    public void onCoinTitleView() {
        presenter.toggleNameSort();
    }

    /**
     * Toggle the sort by price
     */
    public void onPriceTitleView() {
        presenter.togglePriceSort();
    }

    /**
     * Toggle the sort by volume
     */
    public void onVolumeTitleView() {
        presenter.toggleVolumeSort();
    }

    /**
     * Toggle the sort by 24h increment
     */
    public void onIncrementTitleView() {
        presenter.toggleIncrementSort();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            // The presenter is detached before the views are released; the checks cover a fragment
            // destroyed before setup.
            presenter.onDetach();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
