package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a continue tap to the activity. DebouncingOnClickListener invokes doClick, so rapid
 * repeat taps are collapsed.
 */
class TBPack1RDContinueClickListener extends DebouncingOnClickListener {
  final TBPack1TutorialRDActivity_ViewBinding binding;

  final TBPack1TutorialRDActivity activity;

  TBPack1RDContinueClickListener(TBPack1TutorialRDActivity_ViewBinding binding,
      TBPack1TutorialRDActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    this.activity.onContinueButtonClick();
  }
}
