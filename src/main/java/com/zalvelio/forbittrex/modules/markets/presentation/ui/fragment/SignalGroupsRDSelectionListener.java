/*
 * Opens the signal for a group tapped in a PlainSignalGroupAdapter list by passing its
 * OrderDetails to SignalGroupsRDFragment's presenter.openSignal.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import app.melsatra.model.OrderDetails;
import app.market.adapter.PlainSignalGroupAdapter;

class SignalGroupsRDSelectionListener implements PlainSignalGroupAdapter.PlainOnGroupClickListener {
  final SignalGroupsRDFragment fragment;

  SignalGroupsRDSelectionListener(SignalGroupsRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onGroupClick(OrderDetails group) {
    fragment.presenter.openSignal(group);
  }
}
