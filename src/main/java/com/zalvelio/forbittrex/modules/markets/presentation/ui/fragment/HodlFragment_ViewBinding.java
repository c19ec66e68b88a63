/*
 * Wires a HodlFragment to its inflated layout. The constructor looks up each required view by
 * resource ID and stores it in the fragment's fields, then attaches five click listeners, each
 * given this binding and the fragment. The button views are also kept in this object's own fields,
 * because unbind() needs them again to detach those listeners. unbind() reverses the constructor
 * by clearing the fragment's view fields and the listeners. The target field doubles as a one-shot
 * flag, so the bindings can be released only once per construction.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import static butterknife.internal.Utils.findRequiredViewAsType;
import static butterknife.internal.Utils.findRequiredView;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.profittrading.forkraken.R;

public class HodlFragment_ViewBinding implements Unbinder {
  private HodlFragment target;

  private View changeCoinButtonView;

  private View saveButtonView;

  private View checkButtonView;

  private View closeButtonView;

  private View cancelButtonView;

  /**
   * If a lookup finds no view with the given ID, or finds a view of the wrong class, ButterKnife's
   * Utils throws. A layout missing one of these IDs therefore fails here rather than later with a
   * null field.
   */
  public HodlFragment_ViewBinding(final HodlFragment target, View source) {
    this.target = target;

    // Reused for each button in turn; each lookup is saved to its own field before the variable is
    // overwritten.
    View view;
    target.mSwipeRefreshLayout = findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mWalletRecyclerView = findRequiredViewAsType(source, R.id.walletRecyclerView, "field 'mWalletRecyclerView'", RecyclerView.class);
    // findRequiredView does no cast, so the view is assigned exactly as returned.
    target.mLoadingView = findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mProgressLoading = findRequiredViewAsType(source, R.id.progressLoading, "field 'mProgressLoading'", ProgressBar.class);
    target.mFiatSpinner = findRequiredViewAsType(source, R.id.fiatSpinner, "field 'mFiatSpinner'", Spinner.class);
    target.mBtcTotalBalance = findRequiredViewAsType(source, R.id.btcTotalBalance, "field 'mBtcTotalBalance'", TextView.class);
    target.mFiatTotalBalance = findRequiredViewAsType(source, R.id.fiatTotalBalance, "field 'mFiatTotalBalance'", TextView.class);
    target.mErrorView = findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ViewGroup.class);
    target.mErrorText = findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
    target.mEmptyView = findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", ViewGroup.class);
    target.mAddHoldItemView = findRequiredViewAsType(source, R.id.addHoldItemView, "field 'mAddHoldItemView'", ViewGroup.class);
    target.mSelectCoinView = findRequiredView(source, R.id.selectCoinView, "field 'mSelectCoinView'");
    target.mSelectValuesView = findRequiredView(source, R.id.selectValuesView, "field 'mSelectValuesView'");
    target.mSearchView = findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
    target.mMarketsRecyclerView = findRequiredViewAsType(source, R.id.marketsRecyclerView, "field 'mMarketsRecyclerView'", RecyclerView.class);
    target.mSelectedCoin = findRequiredViewAsType(source, R.id.selectedCoin, "field 'mSelectedCoin'", TextView.class);
    target.mSelectedCoinSymbol = findRequiredViewAsType(source, R.id.selectedCoinSymbol, "field 'mSelectedCoinSymbol'", TextView.class);
    target.mSelectedCoinIcon = findRequiredViewAsType(source, R.id.selectedCoinIcon, "field 'mSelectedCoinIcon'", ImageView.class);
    target.mPriceValue = findRequiredViewAsType(source, R.id.priceValue, "field 'mPriceValue'", EditText.class);
    target.mUnitsValue = findRequiredViewAsType(source, R.id.unitsValue, "field 'mUnitsValue'", EditText.class);
    // The quoted method name is used only in the error message raised when the ID is absent.
    view = findRequiredView(source, R.id.changeCoinButton, "method 'onChangeCoinButtonClicked'");
    changeCoinButtonView = view;
    view.setOnClickListener(new HodlChangeCoinClickListener(this, target));
    view = findRequiredView(source, R.id.saveButton, "method 'onSaveButtonClicked'");
    saveButtonView = view;
    view.setOnClickListener(new HodlSaveClickListener(this, target));
    view = findRequiredView(source, R.id.cancelButton, "method 'onCancelButtonClicked'");
    cancelButtonView = view;
    view.setOnClickListener(new HodlCancelClickListener(this, target));
    view = findRequiredView(source, R.id.closeButton, "method 'onCloseButtonClicked'");
    closeButtonView = view;
    view.setOnClickListener(new HodlCloseClickListener(this, target));
    view = findRequiredView(source, R.id.checkButton, "method 'onCheckButtonClicked'");
    checkButtonView = view;
    view.setOnClickListener(new HodlCheckClickListener(this, target));
  }

  @Override
  public void unbind() {
    HodlFragment target = this.target;
    // A second unbind() finds target already null and throws IllegalStateException instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so the binding stops holding the fragment while its fields are
    // still reset through the local copy.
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
    target.mSearchView = null;
    target.mMarketsRecyclerView = null;
    target.mSelectedCoin = null;
    target.mSelectedCoinSymbol = null;
    target.mSelectedCoinIcon = null;
    target.mPriceValue = null;
    target.mUnitsValue = null;

    // Detaching each listener drops its references to this binding and the fragment, which it
    // received in the constructor; nulling the field then drops the view itself.
    changeCoinButtonView.setOnClickListener(null);
    changeCoinButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    checkButtonView.setOnClickListener(null);
    checkButtonView = null;
  }
}
