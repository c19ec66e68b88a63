/*
 * Forwards a tap to TradingBotRunningRDFragment.onShowSearchViewButtonClicked through
 * ButterKnife's DebouncingOnClickListener, which ignores further clicks until it re-enables itself
 * on the main thread.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowSearchViewClickListener extends DebouncingOnClickListener {
  final TradingBotRunningRDFragment_ViewBinding binding;

  final TradingBotRunningRDFragment fragment;

  ShowSearchViewClickListener(TradingBotRunningRDFragment_ViewBinding binding,
      TradingBotRunningRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onShowSearchViewButtonClicked();
  }
}
