/*
 * Forwards clicks on the current coin value to the activity's onCurrentCoinValueClicked.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's DebouncingOnClickListener ignores clicks until a re-enable posted after the
 * previous click runs, so fast repeated taps reach doClick once.
 */
class CurrentCoinClickListener extends DebouncingOnClickListener {
  final CreateGridBotRDActivity_ViewBinding binding;
  final CreateGridBotRDActivity activity;

  CurrentCoinClickListener(CreateGridBotRDActivity_ViewBinding binding,
                           CreateGridBotRDActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onCurrentCoinValueClicked();
  }
}
