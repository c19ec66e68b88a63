/*
 * Debounced handler for the pump tutorial's continue button; ButterKnife's base class drops taps
 * that come too fast and passes accepted ones through doClick to the presenter's
 * onContinueButtonClick.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.presenter.implementation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PumpTutorialContinueClickListener extends DebouncingOnClickListener {
  final PumpTutorialPresenterImpl_ViewBinding binding;
  final PumpTutorialPresenterImpl presenter;

  PumpTutorialContinueClickListener(PumpTutorialPresenterImpl_ViewBinding binding, PumpTutorialPresenterImpl presenter) {
    super();
    this.binding = binding;
    this.presenter = presenter;
  }

  @Override
  public void doClick(View view) {
    this.presenter.onContinueButtonClick();
  }
}
