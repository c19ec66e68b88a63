/*
 * Forwards a click on the API keys tutorial's next button to the activity; the ButterKnife base
 * class drops repeat clicks until its posted re-enable runs before doClick is reached.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class APIKeysNextClickListener extends DebouncingOnClickListener {
  final APIKeysTutorialActivity_ViewBinding binding;
  final APIKeysTutorialActivity activity;

  APIKeysNextClickListener(APIKeysTutorialActivity_ViewBinding binding, APIKeysTutorialActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onNextButtonClick();
  }
}
