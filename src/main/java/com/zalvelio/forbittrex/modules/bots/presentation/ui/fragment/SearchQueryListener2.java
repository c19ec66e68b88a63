/*
 * Passes each change of the search text to the fragment's presenter as a bot filter. Submit does
 * nothing, and both methods return false so the SearchView keeps its default handling.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.support.v7.widget.SearchView;

class SearchQueryListener2
        implements SearchView.OnQueryTextListener {
	final RankingUserProfitBotsRDFragment fragment;
	
	SearchQueryListener2(RankingUserProfitBotsRDFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onQueryTextChange(String query) {
		this.fragment.presenter.filterBots(query);
		return false;
	}
	
	@Override
	public boolean onQueryTextSubmit(String query) {
		return false;
	}
}
