/*
 * Filters HodlFragment's coins through the presenter as the search text changes, and submitting
 * does nothing extra.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.support.v7.widget.SearchView;

class HodlSearchQueryListener implements SearchView.OnQueryTextListener {
  final HodlFragment fragment;

  HodlSearchQueryListener(HodlFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    return false;
  }

  @Override
  public boolean onQueryTextChange(String query) {
    // Runs on every edit, including clearing to an empty query, and returning false keeps
    // SearchView's default behaviour.
    fragment.presenter.filterCoins(query);
    return false;
  }
}
