/*
 * Forwards debounced taps on the pump screen's reset control to PumpFragment.onResetButtonClicked,
 * so a quick double tap produces one reset call rather than two.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetClickListener extends DebouncingOnClickListener {
  final PumpFragment_ViewBinding binding;

  final PumpFragment fragment;

  ResetClickListener(PumpFragment_ViewBinding binding, PumpFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onResetButtonClicked();
  }
}
