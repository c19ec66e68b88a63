/*
 * Calls TradingBotTopProfitRDFragment.onShowSearchViewButtonClicked for clicks on the search
 * control. The debouncing base lets only the first tap of a quick burst through to doClick.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TopProfitSearchClickListener extends DebouncingOnClickListener {
  final TradingBotTopProfitRDFragment_ViewBinding binding;

  final TradingBotTopProfitRDFragment fragment;

  TopProfitSearchClickListener(TradingBotTopProfitRDFragment_ViewBinding binding,
      TradingBotTopProfitRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onShowSearchViewButtonClicked();
  }
}
