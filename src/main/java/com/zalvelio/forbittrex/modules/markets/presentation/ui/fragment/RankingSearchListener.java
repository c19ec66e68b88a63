/*
 * Feeds SearchView text to MarketsRankingFragment's presenter as a live filter, while submitting
 * the query adds nothing beyond SearchView's default.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.support.v7.widget.SearchView;

class RankingSearchListener implements SearchView.OnQueryTextListener {






    final MarketsRankingFragment nameFragment;


    RankingSearchListener(MarketsRankingFragment nameFragment){

        this.nameFragment = nameFragment;
    }



    /***
     * Passes the current search text to the presenter on every change.
     * @param textSearch
     * @return
     */

    @Override
    public boolean onQueryTextChange(String textSearch){

        nameFragment.presenter.filterMarkets(textSearch);
        // Returning false leaves SearchView to its default handling of the change.
        return false;

    }
	
	

    @Override
    public boolean onQueryTextSubmit(String query){
        // Returning false lets SearchView run its default submit action, since filtering already
        // happened while typing.
        return false;
        
        
      
		
    }


}
