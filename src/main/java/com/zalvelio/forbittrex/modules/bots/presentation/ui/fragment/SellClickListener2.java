/*
 * Relays clicks on the sell control to PumpFragment.onSellButtonClicked. The debouncing base
 * passes only the first tap of a rapid burst to doClick.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SellClickListener2 extends DebouncingOnClickListener {
  final PumpFragment_ViewBinding binding;

  final PumpFragment fragment;

  SellClickListener2(PumpFragment_ViewBinding binding, PumpFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onSellButtonClicked();
  }
}
