/*
 * Sends skip button clicks on the trading bot tutorial to the activity's onSkipButtonClick.
 * ButterKnife's debouncing base class drops a repeat click that arrives before the previous one
 * has been handled.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TradingBotSkipClickListener extends DebouncingOnClickListener {
  final TradingBotTutorialActivity_ViewBinding binding;
  final TradingBotTutorialActivity activity;

  TradingBotSkipClickListener(TradingBotTutorialActivity_ViewBinding binding, TradingBotTutorialActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p) {
    activity.onSkipButtonClick();
  }
}
