package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a continue tap to the activity. DebouncingOnClickListener invokes doClick, so rapid
 * repeat taps are collapsed.
 */
class PumpConfigContinueClickListener extends DebouncingOnClickListener {
  final PumpConfigTutorialActivity_ViewBinding binding;

  final PumpConfigTutorialActivity activity;

  PumpConfigContinueClickListener(PumpConfigTutorialActivity_ViewBinding binding,
      PumpConfigTutorialActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    this.activity.onContinueButtonClick();
  }
}
