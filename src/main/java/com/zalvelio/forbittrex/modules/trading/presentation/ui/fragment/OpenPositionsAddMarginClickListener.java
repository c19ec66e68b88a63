/*
 * Routes a click on the add-margin button to the open-positions fragment's handler; ButterKnife's
 * debouncing base drops further clicks until the current one's frame has passed, then calls
 * doClick.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OpenPositionsAddMarginClickListener extends DebouncingOnClickListener {
  final OpenPositionsRDV2Fragment_ViewBinding binding;
  final OpenPositionsRDV2Fragment openPositionsFragment;

  OpenPositionsAddMarginClickListener(OpenPositionsRDV2Fragment_ViewBinding binding, OpenPositionsRDV2Fragment openPositionsFragment) {
    this.binding = binding;
    this.openPositionsFragment = openPositionsFragment;
  }

  @Override
  public void doClick(View p0) {
    openPositionsFragment.onAddMarginButtonClicked();
  }
}
