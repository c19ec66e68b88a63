/*
 * Forwards a debounced click on the save control to HodlFragment.onSaveButtonClicked.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class HodlSaveClickListener extends DebouncingOnClickListener {
  final HodlFragment_ViewBinding binding;
  final HodlFragment fragment;

  HodlSaveClickListener(
    HodlFragment_ViewBinding binding, HodlFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Double taps within one frame reach this only once, because DebouncingOnClickListener's flag
    // is shared.
    fragment.onSaveButtonClicked();
  }
}
