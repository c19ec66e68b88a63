/*
 * Holds the view binding and fragment it was made for, and passes a debounced tap on to the
 * fragment's register-from-login handler.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced handler for the register button on the StoreListRDFragment login form.
 */
class LoginRegisterButtonClickListener extends DebouncingOnClickListener {
  final StoreListRDFragment_ViewBinding binding;
  final StoreListRDFragment fragment;

  LoginRegisterButtonClickListener(StoreListRDFragment_ViewBinding binding, StoreListRDFragment target) {
    this.binding = binding;
    this.fragment = target;
  }

  /**
   * Called only when the base class lets the tap through; its flag is shared by all debounced
   * listeners and resets on the next main-thread frame.
   */
  @Override
  public void doClick(View p0) {
    fragment.onLoginRegisterButtonClicked();
  }
}
