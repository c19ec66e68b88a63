/*
 * Forwards a click to the tutorial activity's onContinueButtonClick. The debouncing base class
 * calls doClick only for clicks it does not drop as rapid repeats.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContinueButtonClickListener extends DebouncingOnClickListener {
  final TradingBotTutorialActivity_ViewBinding binding;

  final TradingBotTutorialActivity activity;

  ContinueButtonClickListener(TradingBotTutorialActivity_ViewBinding binding,
                              TradingBotTutorialActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Runs on the main thread like any click callback, so the activity may touch its views here.
    activity.onContinueButtonClick();
  }
}
