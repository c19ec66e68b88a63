/*
 * Invokes PumpFragment.onDismissKeyboardView when the bound view is clicked. The view passed to
 * doClick is not used, and the debouncing base drops taps repeated before it re-enables.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DismissKeyboardClickListener2 extends DebouncingOnClickListener {
  final PumpFragment_ViewBinding binding;

  final PumpFragment fragment;

  DismissKeyboardClickListener2(PumpFragment_ViewBinding binding, PumpFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onDismissKeyboardView();
  }
}
