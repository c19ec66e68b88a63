/*
 * Connects a FewMarketsHodlFragment to its inflated layout. The constructor looks up twenty views
 * by resource id and writes them into the fragment's fields. It then finds five buttons and gives
 * each a click listener built from this binding and the fragment. unbind reverses this by clearing
 * the fragment's fields and detaching the listeners. It must follow the constructor and may run
 * once; a second call throws.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class FewMarketsHodlFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind. A null value here is how unbind detects
     * a repeated call.
     */
    private FewMarketsHodlFragment target;
    /**
     * The five button views are kept here, not in the fragment, so unbind can remove their
     * listeners. Otherwise each button would keep a listener that refers to the fragment.
     */
    private View changeCoinButton;
    private View saveButton;
    private View cancelButton;
    private View closeButton;
    private View checkButton;

    /**
     * Each Butterknife lookup throws if the id is missing from source, or, for typed lookups, if
     * the view has another class. The quoted description goes into the error message. A layout
     * missing one of these views therefore fails here, not later through a null field. Lookups run
     * in order and stop at the first failure, so fields assigned before it stay set.
     */
    public FewMarketsHodlFragment_ViewBinding(FewMarketsHodlFragment target, View source) {
        this.target = target;
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mWalletRecyclerView = Utils.findRequiredViewAsType(source, R.id.walletRecyclerView, "field 'mWalletRecyclerView'", RecyclerView.class);
        // findRequiredView returns a plain View, which is all that mLoadingView, mSelectCoinView
        // and mSelectValuesView declare. No type check is made for these three.
        target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
        target.mProgressLoading = Utils.findRequiredViewAsType(source, R.id.progressLoading, "field 'mProgressLoading'", ProgressBar.class);
        target.mFiatSpinner = Utils.findRequiredViewAsType(source, R.id.fiatSpinner, "field 'mFiatSpinner'", Spinner.class);
        target.mBtcTotalBalance = Utils.findRequiredViewAsType(source, R.id.btcTotalBalance, "field 'mBtcTotalBalance'", TextView.class);
        target.mFiatTotalBalance = Utils.findRequiredViewAsType(source, R.id.fiatTotalBalance, "field 'mFiatTotalBalance'", TextView.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ViewGroup.class);
        target.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", ViewGroup.class);
        target.mAddHoldItemView = Utils.findRequiredViewAsType(source, R.id.addHoldItemView, "field 'mAddHoldItemView'", ViewGroup.class);
        target.mSelectCoinView = Utils.findRequiredView(source, R.id.selectCoinView, "field 'mSelectCoinView'");
        target.mSelectValuesView = Utils.findRequiredView(source, R.id.selectValuesView, "field 'mSelectValuesView'");
        target.mMarketsRecyclerView = Utils.findRequiredViewAsType(source, R.id.marketsRecyclerView, "field 'mMarketsRecyclerView'", RecyclerView.class);
        target.mSelectedCoin = Utils.findRequiredViewAsType(source, R.id.selectedCoin, "field 'mSelectedCoin'", TextView.class);
        target.mSelectedCoinSymbol = Utils.findRequiredViewAsType(source, R.id.selectedCoinSymbol, "field 'mSelectedCoinSymbol'", TextView.class);
        target.mSelectedCoinIcon = Utils.findRequiredViewAsType(source, R.id.selectedCoinIcon, "field 'mSelectedCoinIcon'", ImageView.class);
        target.mPriceValue = Utils.findRequiredViewAsType(source, R.id.priceValue, "field 'mPriceValue'", EditText.class);
        target.mUnitsValue = Utils.findRequiredViewAsType(source, R.id.unitsValue, "field 'mUnitsValue'", EditText.class);
        target.mMarketSpinner = Utils.findRequiredViewAsType(source, R.id.marketSpinner, "field 'mMarketSpinner'", Spinner.class);
        // Button lookups carry a method description because these views drive click handlers
        // rather than fill fields. Each listener receives both this binding and the fragment.
        this.changeCoinButton = Utils.findRequiredView(source, R.id.changeCoinButton, "method 'onChangeCoinButtonClicked'");
        this.changeCoinButton.setOnClickListener(new FewMarketsHodlChangeCoinClickListener(this, target));
        this.saveButton = Utils.findRequiredView(source, R.id.saveButton, "method 'onSaveButtonClicked'");
        this.saveButton.setOnClickListener(new FewMarketsHodlSaveClickListener(this, target));
        this.cancelButton = Utils.findRequiredView(source, R.id.cancelButton, "method 'onCancelButtonClicked'");
        this.cancelButton.setOnClickListener(new FewMarketsHodlCancelClickListener(this, target));
        this.closeButton = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseButtonClicked'");
        this.closeButton.setOnClickListener(new FewMarketsHodlCloseClickListener(this, target));
        this.checkButton = Utils.findRequiredView(source, R.id.checkButton, "method 'onCheckButtonClicked'");
        this.checkButton.setOnClickListener(new FewMarketsHodlCheckClickListener(this, target));
    }

    @Override
    public void unbind() {
        // target is copied into a local before it is cleared, because the field is nulled next and
        // the local is still needed to clear the fragment's fields.
        FewMarketsHodlFragment target = this.target;
        // A null target means unbind already ran. A second call throws here instead of
        // dereferencing the button fields below, which are null by then.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mSwipeRefreshLayout = null;
        target.mWalletRecyclerView = null;
        target.mLoadingView = null;
        target.mProgressLoading = null;
        target.mFiatSpinner = null;
        target.mBtcTotalBalance = null;
        target.mFiatTotalBalance = null;
        target.mErrorView = null;
        target.mErrorText = null;
        target.mEmptyView = null;
        target.mAddHoldItemView = null;
        target.mSelectCoinView = null;
        target.mSelectValuesView = null;
        target.mMarketsRecyclerView = null;
        target.mSelectedCoin = null;
        target.mSelectedCoinSymbol = null;
        target.mSelectedCoinIcon = null;
        target.mPriceValue = null;
        target.mUnitsValue = null;
        target.mMarketSpinner = null;
        // Removing each listener before dropping the reference stops a later click on a still-live
        // button from reaching the unbound fragment.
        this.changeCoinButton.setOnClickListener(null);
        this.changeCoinButton = null;
        this.saveButton.setOnClickListener(null);
        this.saveButton = null;
        this.cancelButton.setOnClickListener(null);
        this.cancelButton = null;
        this.closeButton.setOnClickListener(null);
        this.closeButton = null;
        this.checkButton.setOnClickListener(null);
        this.checkButton = null;
    }
}
