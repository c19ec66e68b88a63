/*
 * Debounced click handler used by the store list fragment's view binding that calls the fragment's
 * handler for going back to login from the remember screen; ButterKnife's base class ignores
 * repeat clicks in quick succession.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RememberBackToLoginClickListener extends DebouncingOnClickListener {
  final StoreListRDFragment_ViewBinding binding;
  final StoreListRDFragment fragment;

  RememberBackToLoginClickListener(StoreListRDFragment_ViewBinding binding,
      StoreListRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override public void doClick(View v) {
    fragment.onRememberBackToLoginButtonClicked();
  }
}
