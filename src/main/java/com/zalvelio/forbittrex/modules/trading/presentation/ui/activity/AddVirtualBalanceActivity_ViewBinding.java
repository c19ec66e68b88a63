/*
 * ButterKnife-style binder for AddVirtualBalanceActivity, created when onCreate calls
 * ButterKnife.bind and kept by the activity as its Unbinder. The constructor looks up each
 * required view in the source view, casts it to the field's type and stores it in the activity's
 * package-private fields. It then attaches debounced click listeners to five views (back, coin
 * title, clear icon, add, remove), each calling the matching activity method. unbind undoes all of
 * this and may run only once.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.activity;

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

public class AddVirtualBalanceActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses it to reject a second call.
     */
    private AddVirtualBalanceActivity target;

    /**
     * The five clickable views are kept so unbind can detach their listeners.
     */
    private View backButtonView;
    private View coinTitleView;
    private View clearIconView;
    private View addButtonView;
    private View removeButtonView;

    public AddVirtualBalanceActivity_ViewBinding(final AddVirtualBalanceActivity target, View source) {
        this.target = target;
        // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout
        // or the view has another type; the quoted name is used only in that error message.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mMarketsRecyclerView = Utils.findRequiredViewAsType(source, R.id.marketsRecyclerView, "field 'mMarketsRecyclerView'", RecyclerView.class);
        target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
        target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", ViewGroup.class);
        target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ViewGroup.class);
        target.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
        target.mSelectedCoinView = Utils.findRequiredView(source, R.id.selectedCoinView, "field 'mSelectedCoinView'");
        target.mUnselectedCoinView = Utils.findRequiredView(source, R.id.unselectedCoinView, "field 'mUnselectedCoinView'");
        target.mCurrencyIcon = Utils.findRequiredViewAsType(source, R.id.currency_icon, "field 'mCurrencyIcon'", ImageView.class);
        target.mCurrencySymbol = Utils.findRequiredViewAsType(source, R.id.currencySymbol, "field 'mCurrencySymbol'", TextView.class);
        target.mCurrency = Utils.findRequiredViewAsType(source, R.id.currency, "field 'mCurrency'", TextView.class);
        target.mCoinTitle = Utils.findRequiredViewAsType(source, R.id.coinTitle, "field 'mCoinTitle'", TextView.class);
        target.mCoinSortIcon = Utils.findRequiredViewAsType(source, R.id.coinSortIcon, "field 'mCoinSortIcon'", ImageView.class);
        target.mSearchFilter = Utils.findRequiredViewAsType(source, R.id.searchFilter, "field 'mSearchFilter'", EditText.class);
        target.mUnitsValue = Utils.findRequiredViewAsType(source, R.id.unitsValue, "field 'mUnitsValue'", EditText.class);
        target.mBalanceValue = Utils.findRequiredViewAsType(source, R.id.balanceValue, "field 'mBalanceValue'", TextView.class);
        // Here the quoted name is the handler method, again only for the missing-view error.
        this.backButtonView = Utils.findRequiredView(source, R.id.backButton, "method 'onBackButtonPressed'");
        this.backButtonView.setOnClickListener(new BackButtonClickListener(this, target));
        this.coinTitleView = Utils.findRequiredView(source, R.id.coinTitleView, "method 'onCoinTitleView'");
        this.coinTitleView.setOnClickListener(new CoinTitleClickListener(this, target));
        this.clearIconView = Utils.findRequiredView(source, R.id.clearIcon, "method 'onClearIconButtonPressed'");
        this.clearIconView.setOnClickListener(new ClearIconClickListener(this, target));
        this.addButtonView = Utils.findRequiredView(source, R.id.addButton, "method 'onAddButtonPressed'");
        this.addButtonView.setOnClickListener(new AddButtonClickListener(this, target));
        this.removeButtonView = Utils.findRequiredView(source, R.id.removeButton, "method 'onRemoveButtonPressed'");
        this.removeButtonView.setOnClickListener(new RemoveButtonClickListener(this, target));
    }

    @Override
    public void unbind() {
        AddVirtualBalanceActivity target = this.target;
        // A second unbind fails here instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeat call always stops at the check
        // above.
        this.target = null;
        target.mSwipeRefreshLayout = null;
        target.mMarketsRecyclerView = null;
        target.mLoadingView = null;
        target.mLoadingImage = null;
        target.mEmptyView = null;
        target.mEmptyText = null;
        target.mErrorView = null;
        target.mErrorText = null;
        target.mSelectedCoinView = null;
        target.mUnselectedCoinView = null;
        target.mCurrencyIcon = null;
        target.mCurrencySymbol = null;
        target.mCurrency = null;
        target.mCoinTitle = null;
        target.mCoinSortIcon = null;
        target.mSearchFilter = null;
        target.mUnitsValue = null;
        target.mBalanceValue = null;
        // Removing each listener drops the view's reference to the listener, and through it to the
        // activity and this binding.
        this.backButtonView.setOnClickListener(null);
        this.backButtonView = null;
        this.coinTitleView.setOnClickListener(null);
        this.coinTitleView = null;
        this.clearIconView.setOnClickListener(null);
        this.clearIconView = null;
        this.addButtonView.setOnClickListener(null);
        this.addButtonView = null;
        this.removeButtonView.setOnClickListener(null);
        this.removeButtonView = null;
    }
}
