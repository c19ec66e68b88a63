/*
 * Sends each click that gets through to PumpFragment.onCancelBuyButtonClicked. The
 * DebouncingOnClickListener base ignores taps until it re-enables itself on the main thread, so a
 * quick double tap cancels only once.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelBuyClickListener2 extends DebouncingOnClickListener {
  final PumpFragment_ViewBinding binding;

  final PumpFragment fragment;

  CancelBuyClickListener2(PumpFragment_ViewBinding binding, PumpFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onCancelBuyButtonClicked();
  }
}
