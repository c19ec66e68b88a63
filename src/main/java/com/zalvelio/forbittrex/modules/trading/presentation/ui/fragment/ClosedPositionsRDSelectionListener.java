/*
 * Item callback for the closed-positions list: the tapped OrderSummary goes unchanged to the
 * fragment's presenter as showPositionDetail, so the presenter, not this listener, decides what
 * detail is shown.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import app.trading.model2.OrderSummary;
import app.trading.orders.list.ClosedPositionAdapter;

class ClosedPositionsRDSelectionListener implements ClosedPositionAdapter.ClosedPositionListener {
  final ClosedPositionsRDFragment fragment;

  ClosedPositionsRDSelectionListener(ClosedPositionsRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPositionClicked(OrderSummary order) {
    this.fragment.presenter.showPositionDetail(order);
  }
}
