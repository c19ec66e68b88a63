/*
 * Forwards a debounced tap on the price column title to the wallet fragment's onPriceTitleView;
 * the base class ignores repeats within the same frame.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WalletPriceTitleClickListener extends DebouncingOnClickListener {
  final WalletRDFragment_ViewBinding binding;
  final WalletRDFragment walletFragment;

  WalletPriceTitleClickListener(WalletRDFragment_ViewBinding binding, WalletRDFragment walletFragment) {
    this.binding = binding;
    this.walletFragment = walletFragment;
  }

  @Override
  public void doClick(View p0) {
    walletFragment.onPriceTitleView();
  }
}
