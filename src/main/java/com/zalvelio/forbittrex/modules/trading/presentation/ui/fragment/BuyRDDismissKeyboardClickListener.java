/*
 * Forwards a click to BuyRDFragment.onDismissKeyboardView; ButterKnife's DebouncingOnClickListener
 * drops a click that arrives before clicks are re-enabled after the previous one, so a double tap
 * calls it once.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class BuyRDDismissKeyboardClickListener extends DebouncingOnClickListener {
  final BuyRDFragment_ViewBinding binding;
  final BuyRDFragment fragment;

  BuyRDDismissKeyboardClickListener(BuyRDFragment_ViewBinding binding, BuyRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onDismissKeyboardView();
  }
}
