/*
 * Debounced click handler used by the store list fragment's view binding that calls the fragment's
 * trading-bot guide handler; the stored binding is never read, and ButterKnife's base class
 * ignores repeat clicks arriving in quick succession.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoreTradingBotGuideClickListener extends DebouncingOnClickListener {
  final StoreListRDFragment_ViewBinding binding;
  final StoreListRDFragment fragment;

  StoreTradingBotGuideClickListener(StoreListRDFragment_ViewBinding binding,
      StoreListRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override public void doClick(View v) {
    fragment.onTradingBotGuideButtonClicked();
  }
}
