/*
 * Sends a debounced click on the close control of the transfer-margin view to the fragment's
 * onCloseTransferMarginViewButtonClicked. The handling lives in the fragment; this class only
 * forwards.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OpenPositionsCloseTransferClickListener extends DebouncingOnClickListener {
  final OpenPositionsRDV2Fragment_ViewBinding binding;
  final OpenPositionsRDV2Fragment openPositionsFragment;

  OpenPositionsCloseTransferClickListener(OpenPositionsRDV2Fragment_ViewBinding binding, OpenPositionsRDV2Fragment openPositionsFragment) {
    this.binding = binding;
    this.openPositionsFragment = openPositionsFragment;
  }

  @Override
  public void doClick(View p0) {
    openPositionsFragment.onCloseTransferMarginViewButtonClicked();
  }
}
