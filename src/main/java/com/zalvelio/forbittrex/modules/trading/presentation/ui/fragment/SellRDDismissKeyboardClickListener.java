/*
 * Forwards a click to SellRDFragment.onDismissKeyboardView; extending ButterKnife's
 * DebouncingOnClickListener means a click following another before clicks are re-enabled is
 * dropped, so a quick double tap calls it once.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class SellRDDismissKeyboardClickListener extends DebouncingOnClickListener {
  final SellRDFragment_ViewBinding binding;
  final SellRDFragment fragment;

  SellRDDismissKeyboardClickListener(SellRDFragment_ViewBinding binding, SellRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onDismissKeyboardView();
  }
}
