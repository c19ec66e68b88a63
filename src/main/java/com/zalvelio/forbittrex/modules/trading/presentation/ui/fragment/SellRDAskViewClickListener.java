/*
 * Forwards a click to SellRDFragment.onAskViewClicked; ButterKnife's DebouncingOnClickListener
 * drops a click that follows another before clicks are re-enabled, so a fast double tap calls it
 * once.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class SellRDAskViewClickListener extends DebouncingOnClickListener {
  final SellRDFragment_ViewBinding binding;
  final SellRDFragment fragment;

  SellRDAskViewClickListener(SellRDFragment_ViewBinding binding, SellRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onAskViewClicked();
  }
}
