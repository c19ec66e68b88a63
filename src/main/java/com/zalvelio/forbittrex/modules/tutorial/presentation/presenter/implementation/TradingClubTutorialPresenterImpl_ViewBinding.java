/*
 * ButterKnife-style binding for the trading club presenter: it finds the continue and skip views
 * in source, hooks debounced listeners that call the presenter, and unbind undoes both.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.presenter.implementation;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class TradingClubTutorialPresenterImpl_ViewBinding implements Unbinder {
  private TradingClubTutorialPresenterImpl target;

  private View continueButton;

  private View skipButton;

  public TradingClubTutorialPresenterImpl_ViewBinding(final TradingClubTutorialPresenterImpl target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in source, with the description string in its
    // message.
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'onContinueButtonClick'");
    continueButton = view;
    view.setOnClickListener(new TradingClubContinueClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.skip_button, "method 'onSkipButtonClick'");
    skipButton = view;
    view.setOnClickListener(new TradingClubSkipClickListener(this, target));
  }

  @Override
  public void unbind() {
    // Target is nulled before the views, so a repeated unbind fails at this check.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listeners stops taps from reaching the presenter after unbind.
    continueButton.setOnClickListener(null);
    continueButton = null;
    skipButton.setOnClickListener(null);
    skipButton = null;
  }
}
