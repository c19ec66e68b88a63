package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import app.melsatra.model.HodlItem;
import app.market.adapter.HodlAdapter;

/**
 * Maps each row action from the hodl adapter one-to-one onto the presenter. Nothing is confirmed
 * here, not even delete or sell.
 */
class HodlItemActionListener implements HodlAdapter.HodlActionListener {
  final HodlFragment fragment;

  HodlItemActionListener(HodlFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onEditClicked(HodlItem hodl) {
    fragment.presenter.edit(hodl);
  }

  @Override
  public void onSelectClicked(HodlItem hodl) {
    fragment.presenter.select(hodl);
  }

  @Override
  public void onDeleteClicked(HodlItem hodl) {
    fragment.presenter.delete(hodl);
  }

  @Override
  public void onSellClicked(HodlItem hodl) {
    fragment.presenter.sell(hodl);
  }
}
