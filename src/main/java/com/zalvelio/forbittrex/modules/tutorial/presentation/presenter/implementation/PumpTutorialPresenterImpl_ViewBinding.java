/*
 * ButterKnife-style binding for the pump tutorial presenter: the constructor looks up the continue
 * and skip views in source and attaches debounced listeners that call the presenter, and unbind
 * detaches both and drops every reference.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.presenter.implementation;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class PumpTutorialPresenterImpl_ViewBinding implements Unbinder {
  private PumpTutorialPresenterImpl target;

  private View continueButton;

  private View skipButton;

  public PumpTutorialPresenterImpl_ViewBinding(final PumpTutorialPresenterImpl target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the description string in its message.
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'onContinueButtonClick'");
    continueButton = view;
    view.setOnClickListener(new PumpTutorialContinueClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.skip_button, "method 'onSkipButtonClick'");
    skipButton = view;
    view.setOnClickListener(new PumpTutorialSkipClickListener(this, target));
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind call fail here rather than touch the nulled
    // views.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners stops the views from calling into the presenter once unbound.
    continueButton.setOnClickListener(null);
    continueButton = null;
    skipButton.setOnClickListener(null);
    skipButton = null;
  }
}
