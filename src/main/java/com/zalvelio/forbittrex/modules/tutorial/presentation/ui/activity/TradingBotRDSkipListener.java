/*
 * Turns a click on the RD trading bot tutorial's skip button into the activity's
 * onSkipButtonClick. The activity forwards that to the presenter, and the debouncing base class
 * filters rapid repeat taps.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TradingBotRDSkipListener extends DebouncingOnClickListener {
  final TradingBotTutorialRDActivity_ViewBinding binding;

  final TradingBotTutorialRDActivity activity;

  TradingBotRDSkipListener(TradingBotTutorialRDActivity_ViewBinding binding,
      TradingBotTutorialRDActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Only the activity is used here.
    activity.onSkipButtonClick();
  }
}
