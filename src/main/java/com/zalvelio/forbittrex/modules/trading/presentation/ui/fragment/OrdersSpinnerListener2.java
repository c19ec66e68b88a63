/*
 * Relays item selections from a spinner in the orders fragment to its presenter as a bare position
 * index.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class OrdersSpinnerListener2 implements AdapterView.OnItemSelectedListener {

  final OrdersRDFragment fragment;

  OrdersSpinnerListener2(final OrdersRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
    // Only the position is passed on, because the view and id are dropped, so the presenter has to
    // resolve the index against its own item list.
    fragment.presenter.onSpinnerItemSelected(position);
  }

  @Override
  public void onNothingSelected(final AdapterView<?> parent) {
    // Do nothing
  }
}
