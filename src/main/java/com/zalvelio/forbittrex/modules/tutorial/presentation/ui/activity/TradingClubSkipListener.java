/*
 * Forwards a debounced click on the club tutorial's skip button to the activity's
 * onSkipButtonClick, which hands it to the presenter.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TradingClubSkipListener extends DebouncingOnClickListener {
  final TradingClubTutorialActivity_ViewBinding binding;

  final TradingClubTutorialActivity activity;

  TradingClubSkipListener(TradingClubTutorialActivity_ViewBinding binding,
      TradingClubTutorialActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The binding reference is not needed to handle this click.
    activity.onSkipButtonClick();
  }
}
