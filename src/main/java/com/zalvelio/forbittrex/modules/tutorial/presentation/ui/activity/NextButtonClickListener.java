/*
 * Forwards a click to TBPack1TutorialRDActivity.onNextButtonClick. It keeps the binding and
 * activity it was built with, and the debouncing base class filters out rapid repeat taps before
 * doClick runs.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NextButtonClickListener extends DebouncingOnClickListener {
  final TBPack1TutorialRDActivity_ViewBinding binding;

  final TBPack1TutorialRDActivity activity;

  NextButtonClickListener(TBPack1TutorialRDActivity_ViewBinding binding,
                          TBPack1TutorialRDActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onNextButtonClick();
  }
}
