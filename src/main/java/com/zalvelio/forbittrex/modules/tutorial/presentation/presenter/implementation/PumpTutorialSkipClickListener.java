/*
 * Debounced handler for the pump tutorial's skip button; accepted taps arrive in doClick and go to
 * the presenter's onSkipButtonClick, while taps that come too fast are dropped by the base class.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.presenter.implementation;

import android.view.View;

class PumpTutorialSkipClickListener extends butterknife.internal.DebouncingOnClickListener {
  final PumpTutorialPresenterImpl_ViewBinding binding;
  final PumpTutorialPresenterImpl presenter;

  PumpTutorialSkipClickListener(PumpTutorialPresenterImpl_ViewBinding binding, PumpTutorialPresenterImpl presenter) {
    super();
    this.binding = binding;
    this.presenter = presenter;
  }

  @Override
  public void doClick(View view) {
    this.presenter.onSkipButtonClick();
  }
}
