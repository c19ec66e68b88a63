/*
 * Forwards a click to BuyRDFragment.onCloseUpdateLeverageViewButtonClicked; being a ButterKnife
 * DebouncingOnClickListener, it drops a click that follows another before clicks are re-enabled,
 * so double taps call it once.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class BuyRDCloseLeverageClickListener extends DebouncingOnClickListener {
  final BuyRDFragment_ViewBinding binding;
  final BuyRDFragment fragment;

  BuyRDCloseLeverageClickListener(BuyRDFragment_ViewBinding binding, BuyRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onCloseUpdateLeverageViewButtonClicked();
  }
}
