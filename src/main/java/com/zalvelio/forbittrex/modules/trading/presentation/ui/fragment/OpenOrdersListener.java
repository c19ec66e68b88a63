/*
 * Routes each open-orders adapter callback to the fragment's presenter with the order unchanged;
 * presenter is read from the fragment at every call, so it must be assigned before the first tap.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import app.trading.model2.Announcement;
import app.trading.orders.list.OpenOrdersAdapter;

class OpenOrdersListener implements OpenOrdersAdapter.OrderActionListener {
  final OpenOrdersRDFragment fragment;

  OpenOrdersListener(OpenOrdersRDFragment fragment){
    this.fragment = fragment;
  }

  @Override
  public void onOrderClick(Announcement order) {
    fragment.presenter.onOrderSelected(order);
  }

  @Override
  public void onCancelClick(Announcement order) {
    fragment.presenter.confirmCancel(order);
  }

  @Override
  public void onNotificationToggle(Announcement order) {
    fragment.presenter.onOrderAction(order);
  }
}
