/*
 * Maps the four row actions of HodlAdapter onto HodlFragment's presenter: edit goes to
 * onOrderSelected, a row tap to openMarketOf, delete to onOrderRemoved and sell to onOrderDetails.
 * Each passes the same HodlItem on unchanged.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import app.melsatra.model.HodlItem;
import app.market.adapter.HodlAdapter;

class HodlItemActionListener implements HodlAdapter.HodlActionListener {
  final HodlFragment fragment;

  HodlItemActionListener(HodlFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onEdit(HodlItem hodl) {
    fragment.presenter.onOrderSelected(hodl);
  }

  @Override
  public void onRowClick(HodlItem hodl) {
    fragment.presenter.openMarketOf(hodl);
  }

  @Override
  public void onDelete(HodlItem hodl) {
    fragment.presenter.onOrderRemoved(hodl);
  }

  @Override
  public void onSell(HodlItem hodl) {
    fragment.presenter.onOrderDetails(hodl);
  }
}
