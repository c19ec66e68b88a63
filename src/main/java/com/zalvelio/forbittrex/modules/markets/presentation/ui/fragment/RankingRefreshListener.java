/*
 * Handles the pull-to-refresh gesture on MarketsRankingFragment through its package-visible
 * fields. It stops the spinner at once and asks the presenter to refreshAll(), so the spinner does
 * not wait for the reload to finish.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class RankingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {



    final MarketsRankingFragment  nameFragmentReference;


    RankingRefreshListener(MarketsRankingFragment nameFragmentReference){

        this.nameFragmentReference = nameFragmentReference;
    }



    @Override
    public void onRefresh(){

      nameFragmentReference.mSwipeRefreshLayout.setRefreshing(false);
     nameFragmentReference.presenter.refreshAll();
	
	
	
    }


}
