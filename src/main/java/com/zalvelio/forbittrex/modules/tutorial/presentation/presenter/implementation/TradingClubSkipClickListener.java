/*
 * Debounced handler for the trading club tutorial's skip button; taps that come too fast are
 * dropped, and accepted ones go through doClick to the presenter's onSkipButtonClick.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.presenter.implementation;

import android.view.View;

class TradingClubSkipClickListener extends butterknife.internal.DebouncingOnClickListener {
  final TradingClubTutorialPresenterImpl_ViewBinding binding;
  final TradingClubTutorialPresenterImpl presenter;

  TradingClubSkipClickListener(TradingClubTutorialPresenterImpl_ViewBinding binding, TradingClubTutorialPresenterImpl presenter) {
    super();
    this.binding = binding;
    this.presenter = presenter;
  }

  @Override
  public void doClick(View view) {
    this.presenter.onSkipButtonClick();
  }
}
