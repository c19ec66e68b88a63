/*
 * Forwards a debounced tap on the coin column title to the wallet fragment's onCoinTitleView;
 * repeats within the same frame are dropped by the base class.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WalletCoinTitleClickListener extends DebouncingOnClickListener {
  final WalletRDFragment_ViewBinding binding;
  final WalletRDFragment walletFragment;

  WalletCoinTitleClickListener(WalletRDFragment_ViewBinding binding, WalletRDFragment walletFragment) {
    this.binding = binding;
    this.walletFragment = walletFragment;
  }

  @Override
  public void doClick(View p0) {
    walletFragment.onCoinTitleView();
  }
}
