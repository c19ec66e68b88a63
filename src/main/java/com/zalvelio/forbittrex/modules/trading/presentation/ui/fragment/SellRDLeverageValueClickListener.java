/*
 * Forwards a click to SellRDFragment.onLeverageValueViewButtonClicked; extending ButterKnife's
 * DebouncingOnClickListener drops a click arriving before clicks are re-enabled after the previous
 * one, so a double tap calls it once.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class SellRDLeverageValueClickListener extends DebouncingOnClickListener {
  final SellRDFragment_ViewBinding binding;
  final SellRDFragment fragment;

  SellRDLeverageValueClickListener(SellRDFragment_ViewBinding binding, SellRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onLeverageValueViewButtonClicked();
  }
}
