/*
 * Forwards every change of the search text to the presenter's filterBots, so the list is filtered
 * as the user types. Returning false leaves default SearchView handling in place, including on
 * submit.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.support.v7.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {
  final TradingBotTopActiveRDFragment fragment;

  SearchQueryListener(TradingBotTopActiveRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    fragment.presenter.filterBots(newText);
    return false;
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    return false;
  }
}
