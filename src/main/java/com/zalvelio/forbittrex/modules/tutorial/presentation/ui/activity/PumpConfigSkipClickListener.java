/*
 * Sends taps on the pump config tutorial's skip button to the activity's onSkipButtonClick.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PumpConfigSkipClickListener extends DebouncingOnClickListener {
  final PumpConfigTutorialActivity_ViewBinding binding;

  final PumpConfigTutorialActivity activity;

  PumpConfigSkipClickListener(PumpConfigTutorialActivity_ViewBinding binding,
      PumpConfigTutorialActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * DebouncingOnClickListener calls doClick and drops rapid repeat taps.
   */
  @Override public void doClick(View view) {
    this.activity.onSkipButtonClick();
  }
}
