/*
 * Connects RankingUserActiveBotsRDFragment to its inflated layout. The constructor looks up
 * fourteen views in the source view and writes them into the fragment's fields, then attaches
 * click listeners to the close-aggregate and show-search buttons. ButterKnife.bind returns this
 * object to the fragment as its Unbinder, and the fragment calls unbind in onDestroy; unbind nulls
 * every field and detaches both listeners, and a second call throws.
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

import com.profittrading.forkraken.R;

public class RankingUserActiveBotsRDFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here marks the binding as already released.
     */
    private RankingUserActiveBotsRDFragment target;

    /**
     * The two buttons are kept so that unbind can remove their click listeners.
     */
    private View closeAggregateButton;
    private View showSearchViewButton;

    public RankingUserActiveBotsRDFragment_ViewBinding(final RankingUserActiveBotsRDFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // id is missing from the layout or has the wrong type, so a layout mismatch fails at bind
        // time.
        target.mSwipeRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mTradingRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tradingRecyclerView, "field 'mTradingRecyclerView'", RecyclerView.class);
        // Fetched as a plain View, so any view type with this id fits.
        target.mLoadingView = butterknife.internal.Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
        target.mLoadingImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
        target.mErrorView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ViewGroup.class);
        target.mErrorText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
        target.mEmptyView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", ViewGroup.class);
        target.mEmptyText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
        target.mBotAggregateView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.botAggregateView, "field 'mBotAggregateView'", ViewGroup.class);
        target.mAggregateContainerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.aggregateContainerView, "field 'mAggregateContainerView'", LinearLayout.class);
        target.mAggregateTotalProfit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.aggregateTotalProfit, "field 'mAggregateTotalProfit'", TextView.class);
        target.mAggregateCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.aggregateCount, "field 'mAggregateCount'", TextView.class);
        target.mSearchContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.searchContainer, "field 'mSearchContainer'", ViewGroup.class);
        target.mSearchView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);

        closeAggregateButton = butterknife.internal.Utils.findRequiredView(source, R.id.closeAggregateButton, "method 'onCloseAggregateButtonClicked'");
        // Each listener receives both this binding and the fragment; the description string names
        // the fragment method that is meant to handle the click.
        closeAggregateButton.setOnClickListener(new RankingUserCloseAggregateClickListener(this, target));

        showSearchViewButton = butterknife.internal.Utils.findRequiredView(source, R.id.showSearchViewButton, "method 'onShowSearchViewButtonClicked'");
        showSearchViewButton.setOnClickListener(new RankingUserSearchClickListener(this, target));
    }

    @Override
    public void unbind() {
        RankingUserActiveBotsRDFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so any repeated call fails the check above.
        this.target = null;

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

        closeAggregateButton.setOnClickListener(null);
        closeAggregateButton = null;
        showSearchViewButton.setOnClickListener(null);
        showSearchViewButton = null;
    }
}
