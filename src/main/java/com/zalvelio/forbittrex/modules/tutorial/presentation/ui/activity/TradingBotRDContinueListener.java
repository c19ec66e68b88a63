/*
 * Turns a click on the RD trading bot tutorial's continue button into a call to the activity's
 * onContinueButtonClick. DebouncingOnClickListener decides when doClick runs, so quick repeated
 * taps are collapsed into one.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TradingBotRDContinueListener extends DebouncingOnClickListener {
  final TradingBotTutorialRDActivity_ViewBinding binding;

  final TradingBotTutorialRDActivity activity;

  TradingBotRDContinueListener(TradingBotTutorialRDActivity_ViewBinding binding,
      TradingBotTutorialRDActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The activity forwards this call straight to its presenter.
    activity.onContinueButtonClick();
  }
}
