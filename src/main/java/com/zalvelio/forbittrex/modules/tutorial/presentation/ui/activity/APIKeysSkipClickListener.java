/*
 * Forwards a click on the API keys tutorial's skip button to the activity; the ButterKnife
 * debouncing base class drops repeat clicks until its posted re-enable runs, then calls doClick.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class APIKeysSkipClickListener extends DebouncingOnClickListener {
  final APIKeysTutorialActivity_ViewBinding binding;
  final APIKeysTutorialActivity activity;

  APIKeysSkipClickListener(APIKeysTutorialActivity_ViewBinding binding, APIKeysTutorialActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onSkipButtonClick();
  }
}
