/*
 * Passes the OrderDetails of a group tapped in a SignalGroupAdapter list to SignalGroupsFragment's
 * presenter.openSignal, reading the presenter from the fragment on each tap.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import app.melsatra.model.OrderDetails;
import app.market.adapter.SignalGroupAdapter;

class SignalGroupsSelectionListener implements SignalGroupAdapter.OnGroupClickListener {
  final SignalGroupsFragment fragment;

  SignalGroupsSelectionListener(SignalGroupsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onGroupClick(OrderDetails group) {
    fragment.presenter.openSignal(group);
  }
}
