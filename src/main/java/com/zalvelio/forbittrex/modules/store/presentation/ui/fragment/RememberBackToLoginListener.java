/*
 * Holds the view binding and fragment it was made for, and passes a debounced tap on to the
 * fragment's back-to-login handler.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced handler that returns from the remember-password form to login in StoreListFragment.
 */
class RememberBackToLoginListener extends DebouncingOnClickListener {
  final StoreListFragment_ViewBinding binding;
  final StoreListFragment fragment;

  RememberBackToLoginListener(StoreListFragment_ViewBinding binding, StoreListFragment target) {
    this.binding = binding;
    this.fragment = target;
  }

  /**
   * Called only when the base class lets the tap through; any debounced tap in the same frame
   * blocks it.
   */
  @Override
  public void doClick(View p0) {
    fragment.onRememberBackToLoginButtonClicked();
  }
}
