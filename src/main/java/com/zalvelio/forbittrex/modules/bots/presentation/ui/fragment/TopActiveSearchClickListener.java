/*
 * Calls TradingBotTopActiveRDFragment.onShowSearchViewButtonClicked when its control is clicked.
 * The debouncing base drops any taps that land before it re-enables itself after the previous
 * click.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TopActiveSearchClickListener extends DebouncingOnClickListener {
  final TradingBotTopActiveRDFragment_ViewBinding binding;

  final TradingBotTopActiveRDFragment fragment;

  TopActiveSearchClickListener(TradingBotTopActiveRDFragment_ViewBinding binding,
      TradingBotTopActiveRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onShowSearchViewButtonClicked();
  }
}
