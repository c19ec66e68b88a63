/*
 * Binds the main trading-bot fragment's layout to that fragment's fields and click handlers, and
 * releases them again. The constructor finds each required view by resource id under the given
 * root, casting it where a concrete type is needed, including the remaining-count views. It keeps
 * the three clickable views so unbind can detach their listeners. unbind nulls every bound field
 * on the fragment and throws if it is called a second time.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class TradingBotFragment_ViewBinding implements Unbinder {
  /**
   * A null value means unbind has already run.
   */
  private TradingBotFragment target;

  /**
   * Stored so unbind can remove the click listener; the next two fields are kept for the same
   * reason.
   */
  private View checkButtonView;

  private View closeAggregateButtonView;

  private View showSearchViewButtonView;

  public TradingBotFragment_ViewBinding(final TradingBotFragment target, View source) {
    this.target = target;

    View view;
    // A lookup throws when the id is absent under source or the view is of the wrong type; the
    // quoted text identifies the field in that message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTradingRecyclerView = Utils.findRequiredViewAsType(source, R.id.tradingRecyclerView, "field 'mTradingRecyclerView'", RecyclerView.class);
    target.mRemainingView = Utils.findRequiredViewAsType(source, R.id.remainingView, "field 'mRemainingView'", ViewGroup.class);
    target.mRemainingValue = Utils.findRequiredViewAsType(source, R.id.remainingValue, "field 'mRemainingValue'", TextView.class);
    // Looked up without a cast, so the loading view may be any View subclass.
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ViewGroup.class);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", ViewGroup.class);
    target.mBotAggregateView = Utils.findRequiredViewAsType(source, R.id.botAggregateView, "field 'mBotAggregateView'", ViewGroup.class);
    target.mAggregateContainerView = Utils.findRequiredViewAsType(source, R.id.aggregateContainerView, "field 'mAggregateContainerView'", LinearLayout.class);
    target.mAggregateTotalProfit = Utils.findRequiredViewAsType(source, R.id.aggregateTotalProfit, "field 'mAggregateTotalProfit'", TextView.class);
    target.mAggregateCount = Utils.findRequiredViewAsType(source, R.id.aggregateCount, "field 'mAggregateCount'", TextView.class);
    target.mSearchContainer = Utils.findRequiredViewAsType(source, R.id.searchContainer, "field 'mSearchContainer'", ViewGroup.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
    // The shared local variable is reassigned per button after its value has been saved in the
    // matching field.
    view = Utils.findRequiredView(source, R.id.checkButton, "method 'onCheckButtonClicked'");
    checkButtonView = view;
    // Each listener is constructed with this binding and the fragment.
    view.setOnClickListener(new TradingBotCheckClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.closeAggregateButton, "method 'onCloseAggregateButtonClicked'");
    closeAggregateButtonView = view;
    view.setOnClickListener(new TradingBotCloseClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.showSearchViewButton, "method 'onShowSearchViewButtonClicked'");
    showSearchViewButtonView = view;
    view.setOnClickListener(new TradingBotSearchClickListener(this, target));
  }

  @Override
  public void unbind() {
    TradingBotFragment target = this.target;
    // target is read and cleared before any other work, so a second unbind fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's null-checking methods treat these cleared fields as unbound views.
    target.mSwipeRefreshLayout = null;
    target.mTradingRecyclerView = null;
    target.mRemainingView = null;
    target.mRemainingValue = null;
    target.mLoadingView = null;
    target.mErrorView = null;
    target.mErrorText = null;
    target.mEmptyView = null;
    target.mBotAggregateView = null;
    target.mAggregateContainerView = null;
    target.mAggregateTotalProfit = null;
    target.mAggregateCount = null;
    target.mSearchContainer = null;
    target.mSearchView = null;

    // Removing the listeners leaves the buttons without the listener objects that were built from
    // the fragment.
    checkButtonView.setOnClickListener(null);
    checkButtonView = null;
    closeAggregateButtonView.setOnClickListener(null);
    closeAggregateButtonView = null;
    showSearchViewButtonView.setOnClickListener(null);
    showSearchViewButtonView = null;
  }
}
