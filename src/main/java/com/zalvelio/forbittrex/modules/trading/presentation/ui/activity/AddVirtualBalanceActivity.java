/*
 * Screen where the user picks a coin from a searchable, name-sortable market list and types a
 * number of units to add to or set as its virtual balance. ButterKnife binds the views in
 * onCreate, and a VirtualBalancePresenter created there drives the screen by calling back
 * showTrades, showSummary, refresh, showError and the dialog methods. Button taps, search edits,
 * the Done key and list selections reach the presenter through small listener classes that read
 * the package-private fields. The lifecycle maps onCreate to presenter.onResume, onResume to
 * onRetry, onPause to onEmpty and onDestroy to unbinding followed by onDestroy. Choosing a coin
 * swaps the unselected panel for the selected one with 150 ms fades.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;
import com.profittrading.forkraken.R;

import app.trading.model2.Market;
import app.trading.orders.list.VirtualBalanceAdapter;
import app.trade.views.HistoryView;
import app.trading.order.presenter.VirtualBalancePresenter;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util.LocaleConstants;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class AddVirtualBalanceActivity extends BaseActivity implements HistoryView.HistoryViewCallbacks {

    /**
     * Set to this in onCreate; used for resources, Glide and dialogs.
     */
    private Context context;

    /**
     * Returned by ButterKnife.bind and released in onDestroy, which nulls every bound view field.
     */
    private Unbinder unbinder;

    /**
     * View fields are package-private so the binding class can assign them and the listener and
     * runnable classes can read them.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mMarketsRecyclerView;

    View mLoadingView;
    ImageView mLoadingImage;
    ViewGroup mEmptyView;
    TextView mEmptyText;
    ViewGroup mErrorView;
    TextView mErrorText;

    View mSelectedCoinView;
    View mUnselectedCoinView;

    ImageView mCurrencyIcon;
    TextView mCurrencySymbol;
    TextView mCurrency;

    TextView mCoinTitle;
    ImageView mCoinSortIcon;

    EditText mSearchFilter;

    EditText mUnitsValue;
    TextView mBalanceValue;

    /**
     * Chooses the showSummary branch: false swaps in the selected panel from the unselected one,
     * true cross-fades the selected panel in place.
     */
    private boolean coinSelectionPending = false;

    /**
     * Built in refresh, so refresh must run before showTrades, which calls setItems on it.
     */
    private VirtualBalanceAdapter coinAdapter;

    VirtualBalancePresenter presenter;

    /**
     * Passes the raw, unparsed text of the units field to the presenter; the null check covers
     * taps that arrive after unbind.
     */
    public void onAddButtonPressed() {
        if (mUnitsValue != null) {
            String value = mUnitsValue.getText().toString();
            presenter.addBalance(value);
        }
    }

    public void onBackButtonPressed() {
        if (presenter != null) {
            presenter.onCancel();
        }
    }

    /**
     * Clears the text and applies an empty filter, then drops focus and hides the keyboard.
     */
    public void onClearIconButtonPressed() {
        mSearchFilter.setText("");
        presenter.applyFilter("");
        clearSearchFocus();
    }

    /**
     * Only the sort order changes here; the arrow icon follows when the presenter calls showTrades
     * with the new orderBy.
     */
    public void onCoinTitleView() {
        presenter.toggleSortOrder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before binding, because bind looks up every view in it and throws
        // if one is missing.
        setContentView(R.layout.activity_add_virtual_balance_item);

        unbinder = ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        context = this;

        // The same primary colour is given three times, so the refresh spinner shows one colour.
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorPrimary), ContextCompat.getColor(context, R.color.colorPrimary), ContextCompat.getColor(context, R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new AddVirtualBalanceRefreshListener(this));

        // Created only after the views are bound, because the presenter may call back into them
        // right away.
        presenter = new VirtualBalancePresenter(this, context, this);
        presenter.onResume();

        mSearchFilter.addTextChangedListener(new SearchTextWatcher(this));
        mSearchFilter.setOnEditorActionListener(new SearchEditorActionListener(this));

        // Focus is enabled with a delay once the list is set up
        mSearchFilter.setFocusable(false);
        mUnitsValue.setFocusable(false);
    }

    /**
     * Shared by the clear icon and by the Done key in SearchEditorActionListener.
     */
    public void clearSearchFocus() {
        mSearchFilter.clearFocus();
        AppHelper.hideKeyboard(this, mSearchFilter);
    }

    @Override
    public void onDestroy() {
        // After unbind every view field is null; the methods that null-check their view tolerate
        // presenter callbacks after this point.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onEmpty();
    }

    /**
     * Fills the selected-coin panel with icon, symbol, name and formatted balance; called directly
     * by showSummary or after a fade by ShowSelectedCoinRunnable.
     */
    public void showCoin(String currencyName, String symbol, double balance) {

        // Icon names are lower case and cannot start with a digit
        String coinName = symbol != null ? symbol.toLowerCase() : "";
        // Example: symbol "BTC" becomes "btc", symbol "1XY" becomes "_1xy"; a null symbol gives an
        // empty name.
        if (coinName != null && !coinName.isEmpty() && Character.isDigit(coinName.charAt(0))) {
            coinName = "_".concat(coinName);
        }

        String coinPath = AppHelper.getCoinPngPath(coinName, this.context);

        // If no icon path is found the icon is hidden rather than showing a stale image.
        if (coinPath != null && !coinPath.isEmpty()) {
            com.bumptech.glide.Glide.with(this.context).load(coinPath).into(mCurrencyIcon);
            mCurrencyIcon.setVisibility(View.VISIBLE);
        }
        else {
            mCurrencyIcon.setVisibility(View.GONE);
        }
        mCurrencySymbol.setText(symbol);
        mCurrency.setText(currencyName);
        // The double is first fixed to 8 decimals, then the pattern drops trailing zeros, uses no
        // grouping and uses the US '.' separator: 0.1 becomes "0.1", 2.0 becomes "2", 1234.5
        // becomes "1234.5".
        BigDecimal decimal = new BigDecimal(balance).setScale(8, RoundingMode.HALF_DOWN);
        DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        df.setRoundingMode(RoundingMode.DOWN);
        df.applyPattern("#.########");
        mBalanceValue.setText(df.format(decimal));
    }

    /**
     * On first start the presenter receives onResume from onCreate and then onRetry from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.onRetry();
    }

    /**
     * Unlike the add button, sends the raw units text to presenter.setBalance.
     */
    public void onRemoveButtonPressed() {
        if (mUnitsValue != null) {
            String value = mUnitsValue.getText().toString();
            presenter.setBalance(value);
        }
    }

    @Override
    public void showTrades(ArrayList<Market> items, String orderBy) {
        if (mCoinTitle != null) {
            // orderBy must not be null; values other than the two known ones leave the arrow as it
            // is.
            if (orderBy.equalsIgnoreCase("name_top_down")) {
                mCoinSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_down));
            }
            else if (orderBy.equalsIgnoreCase("name_down_top")) {
                mCoinSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_up));
            }

            coinAdapter.setItems(items);
        }
    }

    @Override
    public void hideLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String errorMessage) {
        if (mErrorText != null) {
            mErrorText.setText(errorMessage);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Uses the same 8-decimal formatting as showCoin; an exception such as NumberFormatException
     * for NaN or infinity is swallowed, leaving the previous label.
     */
    @Override
    public void setProgress(double value) {
        try {
            BigDecimal decimal = new BigDecimal(value).setScale(8, RoundingMode.HALF_DOWN);
            DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            df.setRoundingMode(RoundingMode.DOWN);
            df.applyPattern("#.########");
            mBalanceValue.setText(df.format(decimal));
        }
        catch (Exception e) {
        }
    }

    @Override
    public void showSummary(String currencyName, String symbol, double balance) {

        // Fades the unselected panel out and then hides it, while the selected panel starts at
        // alpha 0, is made visible and fades in over the same 150 ms.
        if (!coinSelectionPending) {
            showCoin(currencyName, symbol, balance);

            if (mUnselectedCoinView != null) {
                mUnselectedCoinView.animate().alpha(0f).setDuration(150).withEndAction(new HideUnselectedCoinRunnable(this)).start();
            }

            if (mSelectedCoinView != null) {
                mSelectedCoinView.setAlpha(0f);
                mSelectedCoinView.setVisibility(View.VISIBLE);
                mSelectedCoinView.animate().alpha(1f).setDuration(150).withEndAction(new NoopRunnable(this)).start();
            }
        }
        else {
            // The selected panel fades out first, so ShowSelectedCoinRunnable swaps its content
            // while it is invisible and then fades it back in.
            if (mSelectedCoinView != null) {
                mSelectedCoinView.animate().alpha(0f).setDuration(150).withEndAction(new ShowSelectedCoinRunnable(this, currencyName, symbol, balance)).start();
            }
        }
    }

    @Override
    public void refresh() {
        // Each call builds a new adapter, so any items the old one held are replaced until
        // showTrades supplies new ones.
        coinAdapter = new VirtualBalanceAdapter(this);
        coinAdapter.setListener(new CoinSelectListener(this));

        mMarketsRecyclerView.setHasFixedSize(true);
        mMarketsRecyclerView.setAdapter(coinAdapter);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mMarketsRecyclerView.setLayoutManager(mLayoutManager);
        mLayoutManager.setAutoMeasureEnabled(true);

        // Resets the arrow to the top-down state for the fresh list.
        mCoinSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_down));

        // After 1000 ms on the main thread, FocusEnableRunnable lets the two edit fields take
        // focus again.
        new Handler(Looper.getMainLooper()).postDelayed(new FocusEnableRunnable(this), 1000);
    }

    @Override
    public void scrollToTop() {
        // Despite its name, this presenter callback shows an Attention dialog reporting an invalid
        // amount.
        DialogHelper.showInfoDialog(context, "Attention", "Invalid amount", false);
    }

    @Override
    public void onUpdate() {
        // Presenter callback that shows an Attention dialog asking for the coin units.
        DialogHelper.showInfoDialog(context, "Attention", "Please, introduce the coin units", false);
    }
}
