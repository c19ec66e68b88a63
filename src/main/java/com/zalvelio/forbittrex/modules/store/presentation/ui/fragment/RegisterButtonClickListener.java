/*
 * Holds the view binding and fragment it was made for, and passes a debounced tap on to the
 * fragment's register handler.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click for the register button; repeat taps before the debounce resets are dropped.
 */
class RegisterButtonClickListener extends DebouncingOnClickListener {
  final StoreListRDFragment_ViewBinding binding;
  final StoreListRDFragment fragment;

  RegisterButtonClickListener(StoreListRDFragment_ViewBinding binding,
      StoreListRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * Called only when the base class lets the tap through; its flag is shared by all debounced
   * listeners and resets on the next main-thread frame.
   */
  @Override public void doClick(View v) {
    fragment.onRegisterButtonClicked();
  }
}
