/*
 * Holds the view binding and fragment it was made for, and passes a debounced tap on to the
 * fragment's remember-password handler.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced handler for the remember-password button in StoreListFragment.
 */
class RememberPasswordListener extends DebouncingOnClickListener {
  final StoreListFragment_ViewBinding binding;
  final StoreListFragment fragment;

  RememberPasswordListener(StoreListFragment_ViewBinding binding, StoreListFragment target) {
    this.binding = binding;
    this.fragment = target;
  }

  /**
   * Called only when the base class lets the tap through; any debounced tap in the same frame
   * blocks it.
   */
  @Override
  public void doClick(View p0) {
    fragment.onRememberPasswordButtonClicked();
  }
}
