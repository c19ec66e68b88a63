/*
 * Forwards a click on the API keys tutorial's continue button to the activity; the ButterKnife
 * base class ignores further clicks until its posted re-enable runs, so doClick fires once per
 * tap.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class APIKeysContinueClickListener extends DebouncingOnClickListener {
  final APIKeysTutorialActivity_ViewBinding binding;
  final APIKeysTutorialActivity activity;

  APIKeysContinueClickListener(APIKeysTutorialActivity_ViewBinding binding, APIKeysTutorialActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onContinueButtonClick();
  }
}
