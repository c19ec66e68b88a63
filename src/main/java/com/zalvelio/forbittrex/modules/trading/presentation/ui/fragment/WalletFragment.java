/*
 * Shows the user's holdings: BTC and fiat totals, a fiat currency spinner, a sortable list of
 * balances, and loading, empty and error panels. HoldingsPresenter, created in onActivityCreated,
 * drives the screen through the NotificationViewCallbacks methods, such as showWalletData,
 * updateSortOrder and setCoinOrder. Swipe to refresh, the refresh menu item and taps on the column
 * titles call back into the presenter. The hidden flag, set from onHiddenChanged, decides whether
 * the options menu is inflated, and becoming shown triggers a presenter refresh. onDestroy
 * releases both the presenter and the view bindings.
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
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainActivity;
import com.profittrading.forkraken.R;

import app.base.fragment.ViewFragment;
import app.trading.model2.OpenOrder;
import app.trading.order.presenter.HoldingsPresenter;
import app.trade.views.NotificationView.NotificationViewCallbacks;
import app.trading.orders.list.BalancesAdapter;

import java.util.ArrayList;

public class WalletFragment extends ViewFragment implements NotificationViewCallbacks {
    private Unbinder unbinder;
    private MainActivity activity;
    /**
     * Replaced by each showWalletData call; updateSortOrder uses it without a null check, so it
     * needs showWalletData to have run first.
     */
    private BalancesAdapter adapter;

    RecyclerView mWalletRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView mFiatTotalBalance;
    TextView mBtcTotalBalance;
    TextView mErrorText;
    Spinner mFiatSpinner;
    TextView mCoinTitle;
    TextView mHoldingsTitle;
    TextView mPriceTitle;

    ViewGroup mErrorView;

    ViewGroup mEmptyView;

    View mLoadingView;

    ProgressBar mProgressLoading;

    /**
     * Holds the last value passed to onHiddenChanged. isVisibleToUser returns it, and the options menu is inflated only
     * while it is false.
     */
    private boolean hidden;

    HoldingsPresenter walletPresenter;

    public WalletFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity) getActivity();
        // The same primary colour is given three times, so the refresh indicator does not cycle
        // through different colours.
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary));

        mSwipeRefreshLayout.setOnRefreshListener(new WalletRefreshListener(this));
        // The presenter is created here. onPause and onResume call it without a null check, so they depend on
        // this having run first.
        walletPresenter = new HoldingsPresenter(this, context, (MainActivity) getActivity(), this);
        walletPresenter.refreshSortAvailability();
        // The fragment starts out shown, so the options menu is inflated from now on.
        hidden = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public void hideErrorView() {
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Stored before the refresh check so the next menu pass and isVisibleToUser see the new
        // value.
        this.hidden = hidden;
        if (!hidden) {
            // onHiddenChanged can arrive before onActivityCreated has created the presenter, hence the check. The refresh
            // happens only when hidden is false.
            if (walletPresenter != null) {
                walletPresenter.refresh();
            }
        }
    }

    @Override
    public boolean isVisibleToUser() {
        return hidden;
    }

    /**
     * Each column title tap asks the presenter to switch the sort on that column; the title arrows
     * change only when updateSortOrder is called.
     */
    public void onCoinTitleView() {
        walletPresenter.toggleNameSort();
    }

    public void onHoldingsTitleView() {
        walletPresenter.toggleHoldingsSort();
    }

    public void onPriceTitleView() {
        walletPresenter.togglePriceSort();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null if onActivityCreated never ran.
        if (walletPresenter != null) {
            walletPresenter.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        walletPresenter.onViewReady();
    }

    @Override
    public void onResume() {
        super.onResume();
        walletPresenter.loadCurrencyList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState, R.layout.fragment_wallet);
        // bind assigns the view fields used throughout this class; the unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first makes this fragment's items replace the menu rather than add to it. While
        // hidden is true the menu stays empty.
        menu.clear();

        // activity is null until onActivityCreated, so an earlier menu pass leaves the menu empty.
        if (activity != null && inflater != null) {
            if (!hidden) {
                inflater.inflate(R.menu.wallet_fragment_menu, menu);

            }
        }
    }

    @Override
    public void setCoinOrder(ArrayList<String> list, int position) {
        // The spinner shows the list with one layout and its dropdown rows with another.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
                R.layout.spinner_fiat_main_item, list);
        dataAdapter.setDropDownViewResource(R.layout.spinner_wallet_fiat_layout);
        mFiatSpinner.setAdapter(dataAdapter);
        // The listener is attached before setSelection, so the selection made below can also reach
        // WalletSpinnerSelectedListener.
        mFiatSpinner.setOnItemSelectedListener(new WalletSpinnerSelectedListener(this));
        if (mFiatSpinner != null) {
            mFiatSpinner.setSelection(position);
        }
    }


    @Override
    public void showWalletData(ArrayList<OpenOrder> wallets, double btcTotal, double fiatTotal, String fiat, boolean show, double priceInBtc, long total) {

        // If the views are unbound, the whole update is skipped, including building the list.
        if (mBtcTotalBalance != null) {
            // -1 marks an unavailable fiat total: -1 with fiat "USD" shows "N/A USD", while
            // 1234.567 shows "1234.57" with no currency code. String.format uses the default
            // locale, so the decimal separator can differ.
            if (fiatTotal == -1) {
                mFiatTotalBalance.setText("N/A " + fiat);
            } else {
                mFiatTotalBalance.setText(String.format("%.2f", fiatTotal));
            }
            // Eight decimals; for example, 0.5 gives "0.50000000 ฿".
            mBtcTotalBalance.setText(String.format("%.8f", btcTotal) + " ฿");

            adapter = new BalancesAdapter(getActivity(), wallets, fiat);
            adapter.setListener(new WalletSearchTextListener(this));
            mWalletRecyclerView.setHasFixedSize(true);
            mWalletRecyclerView.setAdapter(adapter);
            // A fresh vertical, non-reversed layout manager is set on each call.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            mWalletRecyclerView.setLayoutManager(layoutManager);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the refresh item is handled; returning false lets other items reach the activity or
        // other fragments.
        switch (item.getItemId()) {
            case R.id.refresh_wallet: {
                walletPresenter.refresh();
                return true;
            }
        }
        return false;
    }


    @Override
    public void setHoldingsSortIcon(boolean accending) {
        // true puts a down arrow before HOLDINGS; false shows all three titles plain.
        if (accending) {
            mCoinTitle.setText("COIN");
            mHoldingsTitle.setText("↓HOLDINGS");
            mPriceTitle.setText("PRICE");
        } else {
            mCoinTitle.setText("COIN");
            mHoldingsTitle.setText("HOLDINGS");
            mPriceTitle.setText("PRICE");
        }

    }
    @Override
    public void showLoading() {
        // The null check covers unbound views; both loading views are shown together.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            mProgressLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showWalletList() {


    }

    @Override
    public void updateSortOrder(ArrayList<OpenOrder> wallets,String sort) {
        // A null mCoinTitle means unbound views, and nothing runs, including the list update.
        // Titles are reset before marking so only one arrow shows; keys match ignoring case, so
        // "PRICE_DOWN_TOP" gives "↑PRICE", and an unknown key leaves all three plain.
        if (mCoinTitle != null) {
            mCoinTitle.setText("COIN");
            mHoldingsTitle.setText("HOLDINGS");
            mPriceTitle.setText("PRICE");
            if (sort.equalsIgnoreCase("name_top_down")) {
                mCoinTitle.setText("↓COIN");
            } else if (sort.equalsIgnoreCase("name_down_top")) {
                mCoinTitle.setText("↑COIN");
            } else if (sort.equalsIgnoreCase("holdings_top_down")) {
                mHoldingsTitle.setText("↓HOLDINGS");
            } else if (sort.equalsIgnoreCase("holdings_down_top")) {
                mHoldingsTitle.setText("↑HOLDINGS");
            } else if (sort.equalsIgnoreCase("price_top_down")) {
                mPriceTitle.setText("↓PRICE");
            } else if (sort.equalsIgnoreCase("price_down_top")) {
                mPriceTitle.setText("↑PRICE");
            }

            // The existing adapter gets the reordered list; no new adapter is built here.
            adapter.setBalances(wallets);
        }

    }

    @Override
    public void showVirtualMenuItems() {

    }
    @Override
    public void hideVirtualMenuItems() {

    }

    @Override
    public void showVirtualWalletControls() {

    }

    @Override
    public void hideVirtualWalletControls() {

    }

    @Override
    public void setVirtualLabelChecked(boolean checked) {

    }


    @Override
    public void hideWalletList() {

    }

    @Override
    public void showErrorText(String message) {

        // The message goes into the error panel's text before the panel is made visible.
        mErrorText.setText(message);
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyMessage(String message) {
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Mirrors showLoading; does nothing while views are unbound.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
            mProgressLoading.setVisibility(View.GONE);
        }

    }

    @Override
    public void showCloneErrorMessage() {

    }


    @Override
    public void showInfoMessage(String message) {

    }

    @Override
    public void showNotLoggedInMessage() {

    }


    @Override
    public void showAttentionMessage(String message) {

    }

    @Override
    public void showErrorMessage(String message) {

    }
}
