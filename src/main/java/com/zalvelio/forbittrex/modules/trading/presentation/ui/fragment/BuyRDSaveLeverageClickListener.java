/*
 * Forwards a click to BuyRDFragment.onSaveUpdateLeverageViewButtonClicked; as a ButterKnife
 * DebouncingOnClickListener it drops a click arriving before clicks are re-enabled after the
 * previous one, so double taps save once.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class BuyRDSaveLeverageClickListener extends DebouncingOnClickListener {
  final BuyRDFragment_ViewBinding binding;
  final BuyRDFragment fragment;

  BuyRDSaveLeverageClickListener(BuyRDFragment_ViewBinding binding, BuyRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onSaveUpdateLeverageViewButtonClicked();
  }
}
