package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a next tap to the activity. DebouncingOnClickListener invokes doClick, so rapid repeat
 * taps are collapsed.
 */
class PumpConfigRDNextClickListener extends DebouncingOnClickListener {
  final PumpConfigTutorialRDActivity_ViewBinding binding;

  final PumpConfigTutorialRDActivity activity;

  PumpConfigRDNextClickListener(PumpConfigTutorialRDActivity_ViewBinding binding,
      PumpConfigTutorialRDActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    this.activity.onNextButtonClick();
  }
}
