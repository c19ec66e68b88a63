/*
 * Binds the finished-bots fragment's layout to that fragment's fields and click handlers, and
 * undoes the binding later. The constructor looks up each required view by resource id inside the
 * given root view, casting it where a specific type is needed. It also keeps the three clickable
 * views so their listeners can be removed afterwards. unbind releases everything: it nulls the
 * fragment's view fields and detaches the listeners, and calling it a second time throws.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class TradingBotFinishedRDFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private TradingBotFinishedRDFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view; the two fields below serve the
   * same purpose.
   */
  private View checkButtonView;

  private View closeAggregateButtonView;

  private View showSearchViewButtonView;

  public TradingBotFinishedRDFragment_ViewBinding(final TradingBotFinishedRDFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view has another type; the
    // quoted text names the field in that error message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTradingRecyclerView = Utils.findRequiredViewAsType(source, R.id.tradingRecyclerView, "field 'mTradingRecyclerView'", RecyclerView.class);
    // Bound as a plain View, so any view type under this id is accepted.
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ViewGroup.class);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", ViewGroup.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
    target.mBotAggregateView = Utils.findRequiredViewAsType(source, R.id.botAggregateView, "field 'mBotAggregateView'", ViewGroup.class);
    target.mAggregateContainerView = Utils.findRequiredViewAsType(source, R.id.aggregateContainerView, "field 'mAggregateContainerView'", LinearLayout.class);
    target.mAggregateTotalProfit = Utils.findRequiredViewAsType(source, R.id.aggregateTotalProfit, "field 'mAggregateTotalProfit'", TextView.class);
    target.mAggregateCount = Utils.findRequiredViewAsType(source, R.id.aggregateCount, "field 'mAggregateCount'", TextView.class);
    target.mSearchContainer = Utils.findRequiredViewAsType(source, R.id.searchContainer, "field 'mSearchContainer'", ViewGroup.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
    // The local view variable is reused for each clickable view, so its value is copied into a
    // field before the next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.checkButton, "method 'onCheckButtonClicked'");
    checkButtonView = view;
    // The listener is built from both this binding and the fragment.
    view.setOnClickListener(new FinishedBotCheckClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.closeAggregateButton, "method 'onCloseAggregateButtonClicked'");
    closeAggregateButtonView = view;
    view.setOnClickListener(new FinishedBotCloseClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.showSearchViewButton, "method 'onShowSearchViewButtonClicked'");
    showSearchViewButtonView = view;
    view.setOnClickListener(new FinishedBotSearchClickListener(this, target));
  }

  @Override
  public void unbind() {
    TradingBotFinishedRDFragment target = this.target;
    // Reading and clearing target first makes a repeated unbind fail at once instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's own null checks on these fields see null and skip their
    // work.
    target.mSwipeRefreshLayout = null;
    target.mTradingRecyclerView = null;
    target.mLoadingView = null;
    target.mLoadingImage = null;
    target.mErrorView = null;
    target.mErrorText = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mBotAggregateView = null;
    target.mAggregateContainerView = null;
    target.mAggregateTotalProfit = null;
    target.mAggregateCount = null;
    target.mSearchContainer = null;
    target.mSearchView = null;

    // Detaching drops each button's reference to a listener that was built with the fragment.
    checkButtonView.setOnClickListener(null);
    checkButtonView = null;
    closeAggregateButtonView.setOnClickListener(null);
    closeAggregateButtonView = null;
    showSearchViewButtonView.setOnClickListener(null);
    showSearchViewButtonView = null;
  }
}
