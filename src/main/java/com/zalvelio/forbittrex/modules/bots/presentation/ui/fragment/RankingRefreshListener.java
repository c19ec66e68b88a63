/*
 * On a swipe-to-refresh gesture, stops the fragment's refresh indicator at once and then asks its
 * presenter to reload, reaching both through RankingUserProfitBotsRDFragment fields.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class RankingRefreshListener
        implements SwipeRefreshLayout.OnRefreshListener {
	final RankingUserProfitBotsRDFragment fragment;
	
	RankingRefreshListener(RankingUserProfitBotsRDFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh() {
		this.fragment.mSwipeRefreshLayout.setRefreshing(false);
		this.fragment.presenter.onReload();
	}
}
