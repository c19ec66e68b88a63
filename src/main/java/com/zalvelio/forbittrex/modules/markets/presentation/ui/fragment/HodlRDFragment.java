/*
 * Shows the user's holdings page: a totals header with a BTC balance, a signed fiat balance and an
 * up or down arrow, above a RecyclerView of HodlItem rows, plus loading, empty and error panels.
 * ButterKnife binds the views in onCreateView(). onActivityCreated() then builds
 * RdDashboardPresenter with this fragment as its view and starts loading coins; from then on the
 * presenter drives the screen through the HodlListView callbacks. Lifecycle calls are forwarded to
 * the presenter: onResume() reloads data, onPause() pauses it, and becoming visible calls
 * onStart(). The hidden flag decides whether the options menu is inflated, and presenter callbacks
 * toggle whether the add and chart items are visible.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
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
import app.melsatra.contract.HodlListContract;
import app.melsatra.model.HodlItem;
import app.melsatra.presenter.RdDashboardPresenter;
import app.market.adapter.HodlItemAdapter;
import app.trading.model2.Market;
import app.util.AppHelper;
import app.util.LocaleConstants;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.profittrading.forkraken.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class HodlRDFragment extends ViewFragment implements HodlListContract.HodlListView {

  /**
   * Null until onActivityCreated() creates it; onDestroy() and onHiddenChanged() test for null
   * before using it.
   */
  RdDashboardPresenter presenter;
  private MainRDActivity activity;
  private HodlItemAdapter adapter;

  private Unbinder unbinder;
  /**
   * Both menu items are set only when onCreateOptionsMenu() inflates the menu, so they are null
   * before that; each method that toggles them checks for null first.
   */
  private MenuItem addMenuItem;
  private MenuItem btcChartMenuItem;
  /**
   * Mirrors the last onHiddenChanged() value; onActivityCreated() resets it to false.
   */
  private boolean hidden;

    /**
     * These view fields are filled and cleared by HodlRDFragment_ViewBinding, so they are null
     * outside the span from onCreateView() to unbind() in onDestroy().
     */
    ViewGroup mEmptyView;
    ViewGroup mErrorView;
    TextView mErrorText;
    View mLoadingView;
    ImageView mLoadingImage;

    SwipeRefreshLayout mSwipeRefreshLayout;
    View mMainContainerView;
    RecyclerView mHodlRecyclerView;
    ImageView mArrowImage;
    TextView mBtcTotalBalance;
    ImageView mBtcSymbol;
    TextView mFiatTotalBalance;

    /*************
     * Overrides
     *************/

    public HodlRDFragment() {
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = createView(inflater, container, savedInstanceState, R.layout.fragment_hodl_rd);
        // The unbinder is kept so onDestroy() can release the view bindings.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be MainRDActivity; any other activity raises
        // ClassCastException here.
        activity = (MainRDActivity) getActivity();
        // Initialize swipe refresh listener
        mSwipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(context, R.color.colorPrimary),
            ContextCompat.getColor(context, R.color.colorPrimary),
            ContextCompat.getColor(context, R.color.colorPrimary)
        );
        mSwipeRefreshLayout.setOnRefreshListener(new HodlRDRefreshListener(this));
        // Initialize presenter
        presenter = new RdDashboardPresenter(this, context, activity, this);
        // Loading starts as soon as the presenter exists, before the first onResume() calls
        // onLoadData().
        presenter.loadCoins();
        // Initialize hidden
        hidden = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu() and onOptionsItemSelected() are never called for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // markDirty() is called before the bindings are released, while the view fields are
            // still set.
            presenter.markDirty();
        }
        if (unbinder != null ) {
            unbinder.unbind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // There is no null check, so this assumes onActivityCreated() has already created the presenter.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so data reloads each time the fragment returns to the foreground.
        presenter.onLoadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored so the next onCreateOptionsMenu() skips inflating this fragment's items while it
        // is hidden.
        this.hidden = hidden;
        // Only becoming visible notifies the presenter; hiding changes nothing but the flag.
        if (!hidden) {
            if (presenter!= null) {
                presenter.onStart();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Clearing first means a hidden fragment, or one without its activity, leaves the menu
        // empty instead of keeping earlier items.
        menu.clear();
        if (activity != null && menuInflater != null && !hidden) {
            menuInflater.inflate(R.menu.hodl_fragment_menu, menu);
            btcChartMenuItem = menu.findItem(R.id.btc_chart_hodl);
            addMenuItem = menu.findItem(R.id.add);
        }
        // Runs even when nothing was inflated, and expects the presenter created in
        // onActivityCreated().
        presenter.clearSelection();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.btc_chart_hodl:
                presenter.openTradeScreen();
                return true;
            case R.id.add:
                presenter.onAddClicked();
                return true;
            default:
                break;
        }
        // Returning false lets the activity or other fragments handle items this fragment does not
        // own.
        return false;
    }

    @Override
    public void showItems(ArrayList<HodlItem> items, double btcBalance, double fiatBalance, String symbol) {
        // Only mBtcTotalBalance is tested. The other header views and the RecyclerView are bound
        // and cleared together with it, so one check covers all of them.
        if (mBtcTotalBalance != null) {
            // The plus sign follows the BTC balance, not the fiat one. A negative fiat total keeps
            // the minus that formatting gives it, while a zero or negative BTC balance adds no
            // sign.
            String sign = "";
            if (btcBalance > 0.0) {
                sign = "+";
            }
            // The BTC text is unsigned; the arrow and color show direction instead. Example:
            // -0.123456789 becomes 0.12345679 after rounding to 8 places, and the pattern prints
            // it with at least two decimals as 0.12345679.
            BigDecimal btc = new BigDecimal(Math.abs(btcBalance)).setScale(8, BigDecimal.ROUND_HALF_DOWN);
            // The fixed US locale keeps the decimal point a dot whatever the device locale; DOWN
            // truncates any digits beyond the pattern.
            DecimalFormat df = (DecimalFormat)NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            df.setRoundingMode(RoundingMode.DOWN);
            df.applyPattern("0.00########");
            mBtcTotalBalance.setText(df.format(btc));
            // Example: fiatBalance 12.349 with btcBalance 0.5 and symbol USD becomes +12.34 USD,
            // since the 0.00 pattern truncates rather than rounds.
            BigDecimal fiat = new BigDecimal(fiatBalance).setScale(8, BigDecimal.ROUND_HALF_DOWN);
            df.applyPattern("0.00");
            mFiatTotalBalance.setText(sign + df.format(fiat) + " " + symbol);
            // Each of the positive, negative and zero branches sets both texts and the BTC symbol
            // tint, so no color from a previous call survives; zero hides the arrow instead of
            // changing it.
            if (btcBalance > 0.0) {
                mArrowImage.setVisibility(View.VISIBLE);
                mArrowImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.arrow_up));
                ImageViewCompat.setImageTintList(mArrowImage, ColorStateList.valueOf(AppHelper.resolveThemeColor(context, R.attr.positiveGreen) ));
                mBtcTotalBalance.setTextColor(AppHelper.resolveThemeColor(context, R.attr.positiveGreen));
                mFiatTotalBalance.setTextColor(AppHelper.resolveThemeColor(context, R.attr.positiveGreen));
                ImageViewCompat.setImageTintList(mBtcSymbol, ColorStateList.valueOf(AppHelper.resolveThemeColor(context, R.attr.positiveGreen) ));
            }
            else if (btcBalance < 0.0) {
                mArrowImage.setVisibility(View.VISIBLE);
                mArrowImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.arrow_down));
                ImageViewCompat.setImageTintList(mArrowImage, ColorStateList.valueOf(AppHelper.resolveThemeColor(context, R.attr.negativeRed) ));
                mBtcTotalBalance.setTextColor(AppHelper.resolveThemeColor(context, R.attr.negativeRed));
                mFiatTotalBalance.setTextColor(AppHelper.resolveThemeColor(context, R.attr.negativeRed));
                ImageViewCompat.setImageTintList(mBtcSymbol, ColorStateList.valueOf(AppHelper.resolveThemeColor(context, R.attr.negativeRed) ));
            }
            else {
                mArrowImage.setVisibility(View.GONE);
                mBtcTotalBalance.setTextColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
                mFiatTotalBalance.setTextColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
                ImageViewCompat.setImageTintList(mBtcSymbol, ColorStateList.valueOf(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor) ));
            }
            // A new adapter, listener and layout manager are created on every call, so each update
            // replaces the whole list.
            adapter = new HodlItemAdapter(getActivity(), items, symbol);
            adapter.setListener(new HodlRDItemEventListener(this));
            mHodlRecyclerView.setHasFixedSize(true);
            mHodlRecyclerView.setAdapter(adapter);
            LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            mHodlRecyclerView.setLayoutManager(recyclerLayoutManager);
        }
    }

    @Override
    public void refreshList() {
        // These panel toggles have no null check and expect the views to be bound.
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRefresh() {
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void clearList() {
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkError() {
        // Shows both menu items; an item is skipped if the menu has not been inflated yet.
        if (addMenuItem != null) {
            addMenuItem.setVisible(true);
        }
        if (btcChartMenuItem != null) {
            btcChartMenuItem.setVisible(true);
        }
    }

    @Override
    public void showHoldingsChart() {
        if (addMenuItem != null) {
            addMenuItem.setVisible(true);
        }
        if (btcChartMenuItem != null) {
            btcChartMenuItem.setVisible(true);
        }
    }

    @Override
    public void showAddScreen() {}

    @Override
    public void showEditScreen() {}

    @Override
    public void showSettings() {}

    @Override
    public void showPriceChart(ArrayList<Market> markets) {}

    @Override
    public void showSortOptions() {
        // Hides both menu items, the reverse of showNetworkError() and showHoldingsChart().
        if (addMenuItem != null) {
            addMenuItem.setVisible(false);
        }
        if (btcChartMenuItem != null) {
            btcChartMenuItem.setVisible(false);
        }
    }

    @Override
    public void hideSortOptions() {}

    @Override
    public void hideKeyboard() {
        // Reveals the main container; showSearchHint() hides it again.
        if (mMainContainerView != null) {
            mMainContainerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSearchHint() {
        if (mMainContainerView != null) {
            mMainContainerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCurrencies(ArrayList<String> currencies, int selectedCurrency) {}

    @Override
    public void showTotals(double btcBalance, double fiatBalance) {}

    @Override
    public void showNoItems() {}

    @Override
    public void showFilter() {}

    @Override
    public void showMessage(String message) {
        // The text is set before the panel is shown; clearList() is what hides the panel again.
        mErrorText.setText(message);
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void openItemDetail(String holdItemId, String holdItemName) {}

    @Override
    public void showLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            // Glide is tied to this fragment's lifecycle, and the raw GIF is loaded into
            // mLoadingImage each time loading is shown.
            RequestBuilder<GifDrawable> requestBuilders = Glide.with(this).asGif();
            requestBuilders.load(Integer.valueOf(R.raw.loading));
            requestBuilders.into(mLoadingImage);
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /*************
     * Listeners
     *************/

    public void onCheckButtonClicked() {
        // HodlRDFragment_ViewBinding registers the check button under this method's name; the
        // method asks the presenter to reset its form.
        presenter.resetForm();
    }
}
