/*
 * Holds the view binding and fragment it was made for, and passes a debounced tap on to the
 * fragment's login handler.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced handler for the login button in StoreListRDFragment; repeat taps are dropped by the
 * base class.
 */
class LoginButtonClickListener extends DebouncingOnClickListener {
  final StoreListRDFragment_ViewBinding binding;
  final StoreListRDFragment fragment;

  LoginButtonClickListener(StoreListRDFragment_ViewBinding binding, StoreListRDFragment target) {
    this.binding = binding;
    this.fragment = target;
  }

  /**
   * DebouncingOnClickListener calls this only when its shared flag allows, and that flag spans all
   * its listeners, so a second tap on any debounced button before the next main-thread frame is
   * dropped.
   */
  @Override
  public void doClick(View p0) {
    fragment.onLoginButtonClicked();
  }
}
