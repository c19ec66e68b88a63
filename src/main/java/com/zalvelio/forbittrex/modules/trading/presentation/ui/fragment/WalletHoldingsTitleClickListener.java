/*
 * Forwards a debounced tap on the holdings column title to the wallet fragment's
 * onHoldingsTitleView; the base class drops repeats within the same frame.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WalletHoldingsTitleClickListener extends DebouncingOnClickListener {
  final WalletRDFragment_ViewBinding binding;
  final WalletRDFragment walletFragment;

  WalletHoldingsTitleClickListener(WalletRDFragment_ViewBinding binding, WalletRDFragment walletFragment) {
    this.binding = binding;
    this.walletFragment = walletFragment;
  }

  @Override
  public void doClick(View p0) {
    walletFragment.onHoldingsTitleView();
  }
}
