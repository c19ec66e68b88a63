/*
 * Debounced click handler used by the store list fragment's view binding that calls the fragment's
 * signal-bot guide handler; ButterKnife's base class ignores repeat clicks arriving in quick
 * succession, so one guide opens per burst.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoreSignalBotGuideClickAction extends DebouncingOnClickListener {
  final StoreListRDFragment_ViewBinding binding;
  final StoreListRDFragment fragment;

  StoreSignalBotGuideClickAction(StoreListRDFragment_ViewBinding binding,
      StoreListRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override public void doClick(View v) {
    fragment.onSignalBotGuideButtonClicked();
  }
}
