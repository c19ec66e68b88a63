/*
 * Connects AddHodlItemActivity's view fields and click handlers to the inflated layout, and later
 * undoes that. The constructor looks up each view by id and writes it straight into the activity's
 * fields. It also attaches a debounced listener to five clickable views, each forwarding to one
 * activity method. unbind clears those fields, removes the listeners and drops the target, so it
 * can succeed only once per binding.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class AddHodlItemActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds it null and throws.
     */
    private AddHodlItemActivity target;

    /**
     * The five clickable views are kept here only so unbind can remove their listeners.
     */
    private View viewSaveButton;

    private View viewBackButton;

    private View viewCoinTitle;

    private View viewPriceTitle;

    private View viewClearIcon;

    /**
     * Each Utils.findRequired call throws if the id is absent from source, and the typed variants
     * also throw if the view has another type. The error names the field or method from the
     * description string, so a layout lacking any of these ids fails at bind time.
     */
    public AddHodlItemActivity_ViewBinding(final AddHodlItemActivity target, View source) {
        this.target = target;

        View view;
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mMarketsRecyclerView = Utils.findRequiredViewAsType(source, R.id.marketsRecyclerView, "field 'mMarketsRecyclerView'", RecyclerView.class);
        target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
        target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", ViewGroup.class);
        target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ViewGroup.class);
        target.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
        // Looked up once and then cast, because both the mSaveButton field and the save click
        // handler need this same view.
        view = Utils.findRequiredView(source, R.id.saveButton, "field 'mSaveButton' and method 'onSaveButtonPressed'");
        target.mSaveButton = Utils.castView(view, R.id.saveButton, "field 'mSaveButton'", TextView.class);
        viewSaveButton = view;
        view.setOnClickListener(new SaveClickListener(this, target));
        target.mSelectedCoinView = Utils.findRequiredView(source, R.id.selectedCoinView, "field 'mSelectedCoinView'");
        target.mUnselectedCoinView = Utils.findRequiredView(source, R.id.unselectedCoinView, "field 'mUnselectedCoinView'");
        target.mCurrencyIcon = Utils.findRequiredViewAsType(source, R.id.currency_icon, "field 'mCurrencyIcon'", ImageView.class);
        target.mCurrencySymbol = Utils.findRequiredViewAsType(source, R.id.currencySymbol, "field 'mCurrencySymbol'", TextView.class);
        target.mCurrency = Utils.findRequiredViewAsType(source, R.id.currency, "field 'mCurrency'", TextView.class);
        target.mCoinTitle = Utils.findRequiredViewAsType(source, R.id.coinTitle, "field 'mCoinTitle'", TextView.class);
        target.mPriceTitle = Utils.findRequiredViewAsType(source, R.id.priceTitle, "field 'mPriceTitle'", TextView.class);
        target.mCoinSortIcon = Utils.findRequiredViewAsType(source, R.id.coinSortIcon, "field 'mCoinSortIcon'", ImageView.class);
        target.mPriceSortIcon = Utils.findRequiredViewAsType(source, R.id.priceSortIcon, "field 'mPriceSortIcon'", ImageView.class);
        target.mSearchFilter = Utils.findRequiredViewAsType(source, R.id.searchFilter, "field 'mSearchFilter'", EditText.class);
        target.mPriceValue = Utils.findRequiredViewAsType(source, R.id.priceValue, "field 'mPriceValue'", EditText.class);
        target.mUnitsValue = Utils.findRequiredViewAsType(source, R.id.unitsValue, "field 'mUnitsValue'", EditText.class);
        // The back, coin title, price title and clear views get no activity field; they are kept
        // only here as click targets.
        view = Utils.findRequiredView(source, R.id.backButton, "method 'onBackButtonPressed'");
        viewBackButton = view;
        view.setOnClickListener(new BackClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.coinTitleView, "method 'onCoinTitleView'");
        viewCoinTitle = view;
        view.setOnClickListener(new CoinTitleClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.priceTitleView, "method 'onPriceTitleView'");
        viewPriceTitle = view;
        view.setOnClickListener(new PriceTitleClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.clearIcon, "method 'onClearIconButtonPressed'");
        viewClearIcon = view;
        view.setOnClickListener(new ClearClickListener(this, target));
    }

    @Override
    public void unbind() {
        AddHodlItemActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mMarketsRecyclerView = null;
        target.mLoadingView = null;
        target.mLoadingImage = null;
        target.mEmptyView = null;
        target.mEmptyText = null;
        target.mErrorView = null;
        target.mErrorText = null;
        target.mSaveButton = null;
        target.mSelectedCoinView = null;
        target.mUnselectedCoinView = null;
        target.mCurrencyIcon = null;
        target.mCurrencySymbol = null;
        target.mCurrency = null;
        target.mCoinTitle = null;
        target.mPriceTitle = null;
        target.mCoinSortIcon = null;
        target.mPriceSortIcon = null;
        target.mSearchFilter = null;
        target.mPriceValue = null;
        target.mUnitsValue = null;

        viewSaveButton.setOnClickListener(null);
        viewSaveButton = null;
        viewBackButton.setOnClickListener(null);
        viewBackButton = null;
        viewCoinTitle.setOnClickListener(null);
        viewCoinTitle = null;
        viewPriceTitle.setOnClickListener(null);
        viewPriceTitle = null;
        viewClearIcon.setOnClickListener(null);
        viewClearIcon = null;
    }
}
