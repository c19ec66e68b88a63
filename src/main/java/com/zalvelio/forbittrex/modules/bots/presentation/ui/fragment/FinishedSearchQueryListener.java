/*
 * Filters the finished orders as the user types by passing every new query text to the presenter.
 * Submitting a query runs nothing here.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.support.v7.widget.SearchView;

class FinishedSearchQueryListener implements SearchView.OnQueryTextListener {

  final TradingBotFinishedRDFragment fragment;

  FinishedSearchQueryListener(TradingBotFinishedRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    // Returning false leaves SearchView to carry out its default handling of the submit.
    return false;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    this.fragment.presenter.filterOrders(newText);
    return false;
  }
}
