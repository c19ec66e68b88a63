/*
 * Forwards a click to BuyRDFragment.onOrdersIconClicked; extending ButterKnife's
 * DebouncingOnClickListener means a click following another before clicks are re-enabled is
 * dropped, so a double tap calls it once.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class BuyRDOrdersIconClickListener extends DebouncingOnClickListener {
  final BuyRDFragment_ViewBinding binding;
  final BuyRDFragment fragment;

  BuyRDOrdersIconClickListener(BuyRDFragment_ViewBinding binding, BuyRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onOrdersIconClicked();
  }
}
