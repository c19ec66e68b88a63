/*
 * Links the fragment's layout to its fields. The constructor looks up each required view by id,
 * writes it straight into the fragment's package-private fields, and attaches click listeners to
 * the close-aggregate and show-search buttons. unbind undoes this once: it nulls every field and
 * detaches both listeners, and a second call throws IllegalStateException. The fragment gets this
 * object from ButterKnife.bind and calls unbind in onDestroyView.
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

public class TradingBotTopActiveRDFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks a binding that has already been cleared.
     */
    private TradingBotTopActiveRDFragment target;

    /**
     * Both views are kept only so unbind can remove their click listeners.
     */
    private View showSearchViewButtonView;
    private View closeAggregateButtonView;

    public TradingBotTopActiveRDFragment_ViewBinding(final TradingBotTopActiveRDFragment target, View source) {
        this.target = target;

        // findRequiredView throws when an id is missing from the layout, and the description
        // string names the field in that error; the AsType variant also checks the view's class.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mTradingRecyclerView = Utils.findRequiredViewAsType(source, R.id.tradingRecyclerView, "field 'mTradingRecyclerView'", RecyclerView.class);
        // mLoadingView is declared as a plain View, so no type check is applied.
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

        View view;
        // Here the description strings name the fragment methods these buttons are wired to.
        view = Utils.findRequiredView(source, R.id.closeAggregateButton, "method 'onCloseAggregateButtonClicked'");
        closeAggregateButtonView = view;
        view.setOnClickListener(new TopActiveCloseAggregateClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.showSearchViewButton, "method 'onShowSearchViewButtonClicked'");
        showSearchViewButtonView = view;
        view.setOnClickListener(new TopActiveSearchClickListener(this, target));
    }

    @Override
    public void unbind() {
        TradingBotTopActiveRDFragment target = this.target;
        // The target is nulled before the fields are, so a repeated unbind fails fast instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

        // The listeners are detached so the buttons stop holding the binding and the fragment
        // after unbind.
        closeAggregateButtonView.setOnClickListener(null);
        closeAggregateButtonView = null;
        showSearchViewButtonView.setOnClickListener(null);
        showSearchViewButtonView = null;
    }
}
