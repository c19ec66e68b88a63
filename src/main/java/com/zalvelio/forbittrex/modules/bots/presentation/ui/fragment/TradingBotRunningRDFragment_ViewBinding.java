/*
 * Connects a TradingBotRunningRDFragment to its inflated layout. The constructor looks up sixteen
 * views by resource id and stores them in the fragment's fields. It also attaches click listeners
 * to three buttons and keeps those buttons so the listeners can be removed later. unbind reverses
 * this by nulling the fragment's view fields and detaching the listeners. It may be called only
 * once per binding, because a second call throws.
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

public class TradingBotRunningRDFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment, set in the constructor; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private TradingBotRunningRDFragment target;

  /**
   * Kept only so unbind can detach this button's click listener; the fragment holds no field for
   * it.
   */
  private View viewCheckButton;

  private View viewCloseAggregateButton;

  private View viewShowSearchViewButton;

  public TradingBotRunningRDFragment_ViewBinding(final TradingBotRunningRDFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string names the fragment field and appears in the error thrown when the id
    // is missing from the layout or the view is not of the requested class.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTradingRecyclerView = Utils.findRequiredViewAsType(source, R.id.tradingRecyclerView, "field 'mTradingRecyclerView'", RecyclerView.class);
    target.mRemainingView = Utils.findRequiredViewAsType(source, R.id.remainingView, "field 'mRemainingView'", ViewGroup.class);
    target.mRemainingValue = Utils.findRequiredViewAsType(source, R.id.remainingValue, "field 'mRemainingValue'", TextView.class);
    // Looked up without a target class, so the loading view may be any View subclass.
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
    // The shared local is reused for each button; the description names the handler method instead
    // of a field, for the error message.
    view = Utils.findRequiredView(source, R.id.checkButton, "method 'onCheckButtonClicked'");
    viewCheckButton = view;
    // Each listener receives both this binding and the fragment.
    view.setOnClickListener(new TradingBotRunningCheckClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.closeAggregateButton, "method 'onCloseAggregateButtonClicked'");
    viewCloseAggregateButton = view;
    view.setOnClickListener(new TradingBotRunningCloseClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.showSearchViewButton, "method 'onShowSearchViewButtonClicked'");
    viewShowSearchViewButton = view;
    view.setOnClickListener(new ShowSearchViewClickListener(this, target));
  }

  @Override
  public void unbind() {
    TradingBotRunningRDFragment target = this.target;
    // Rejects a second unbind on the same binding with an IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the views are released, so any later call fails at the guard above.
    this.target = null;

    // Nulling every view field leaves the fragment with no references into the unbound layout.
    target.mSwipeRefreshLayout = null;
    target.mTradingRecyclerView = null;
    target.mRemainingView = null;
    target.mRemainingValue = null;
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

    // Detaching the listener means the button no longer references a listener that holds this
    // binding and the fragment; the button field is then dropped as well.
    viewCheckButton.setOnClickListener(null);
    viewCheckButton = null;
    viewCloseAggregateButton.setOnClickListener(null);
    viewCloseAggregateButton = null;
    viewShowSearchViewButton.setOnClickListener(null);
    viewShowSearchViewButton = null;
  }
}
