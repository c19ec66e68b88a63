/*
 * Passes a debounced click on the remove-margin button to the fragment's
 * onRemoveMarginButtonClicked; repeat clicks within the same frame are dropped by the base class.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OpenPositionsRemoveMarginClickListener extends DebouncingOnClickListener {
  final OpenPositionsRDV2Fragment_ViewBinding binding;
  final OpenPositionsRDV2Fragment openPositionsFragment;

  OpenPositionsRemoveMarginClickListener(OpenPositionsRDV2Fragment_ViewBinding binding, OpenPositionsRDV2Fragment openPositionsFragment) {
    this.binding = binding;
    this.openPositionsFragment = openPositionsFragment;
  }

  @Override
  public void doClick(View p0) {
    openPositionsFragment.onRemoveMarginButtonClicked();
  }
}
