/*
 * Forwards a click on the markets HODL tutorial's continue button to the activity; the ButterKnife
 * debouncing base class drops repeat clicks until its posted re-enable runs, then calls doClick.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class MarketsHodlContinueClickListener extends DebouncingOnClickListener {
  final MarketsHodlTutorialActivity_ViewBinding binding;
  final MarketsHodlTutorialActivity activity;

  MarketsHodlContinueClickListener(MarketsHodlTutorialActivity_ViewBinding binding, MarketsHodlTutorialActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onContinueButtonClick();
  }
}
