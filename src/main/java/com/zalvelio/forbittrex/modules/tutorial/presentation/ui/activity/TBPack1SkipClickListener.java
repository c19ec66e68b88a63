package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a skip tap to the activity. DebouncingOnClickListener invokes doClick, so rapid repeat
 * taps are collapsed.
 */
class TBPack1SkipClickListener extends DebouncingOnClickListener {
  final TBPack1TutorialActivity_ViewBinding binding;

  final TBPack1TutorialActivity activity;

  TBPack1SkipClickListener(TBPack1TutorialActivity_ViewBinding binding,
      TBPack1TutorialActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    this.activity.onSkipButtonClick();
  }
}
