/*
 * Binds the fragment's view fields and two button click handlers to views in the inflated layout,
 * and undoes that on unbind. The constructor looks up each required id in source, assigns it
 * straight into the fragment's package-private fields, then attaches click listeners to the
 * close-aggregate and show-search buttons and keeps those button views. unbind clears its target
 * reference first, so it can run only once, then nulls every bound field and detaches both
 * listeners.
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

public class RankingUserProfitBotsRDFragment_ViewBinding implements Unbinder
{
	/**
	 * Set to null by unbind; that null value marks the bindings as already cleared.
	 */
	private RankingUserProfitBotsRDFragment target;

	/**
	 * These button views are kept only so that unbind can remove their click listeners.
	 */
	private View closeAggregateButtonView;
	private View showSearchViewButtonView;

	public RankingUserProfitBotsRDFragment_ViewBinding(RankingUserProfitBotsRDFragment target, View source)
	{
		this.target = target;

		// Each required lookup fails with an exception naming the given field when the id is
		// missing from the layout or has the wrong type. The layout must therefore contain every
		// one of these ids.
		target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
		target.mTradingRecyclerView = Utils.findRequiredViewAsType(source, R.id.tradingRecyclerView, "field 'mTradingRecyclerView'", RecyclerView.class);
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

		// The click listeners are built with both this binding and the fragment.
		view = Utils.findRequiredView(source, R.id.closeAggregateButton, "method 'onCloseAggregateButtonClicked'");
		this.closeAggregateButtonView = view;
		view.setOnClickListener(new RankingCloseAggregateClickListener(this, target));

		view = Utils.findRequiredView(source, R.id.showSearchViewButton, "method 'onShowSearchViewButtonClicked'");
		this.showSearchViewButtonView = view;
		view.setOnClickListener(new RankingSearchViewClickListener(this, target));
	}

	@Override
	public void unbind()
	{
		RankingUserProfitBotsRDFragment target = this.target;
		// A second unbind call throws because the target was already cleared.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Nulling the fields makes the fragment's null-checked view methods do nothing once the
		// view is gone.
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

		// Each listener is detached before its view reference is dropped.
		this.closeAggregateButtonView.setOnClickListener(null);
		this.closeAggregateButtonView = null;

		this.showSearchViewButtonView.setOnClickListener(null);
		this.showSearchViewButtonView = null;
	}
}
