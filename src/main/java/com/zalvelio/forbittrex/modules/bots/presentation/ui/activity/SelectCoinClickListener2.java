/*
 * Forwards clicks on the coin selector view to the activity's onSelectCoinViewClicked.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's DebouncingOnClickListener ignores clicks until a re-enable posted after the
 * previous click runs, so rapid taps reach doClick once.
 */
class SelectCoinClickListener2 extends DebouncingOnClickListener {
  final CreateGridBotRDActivity_ViewBinding binding;
  final CreateGridBotRDActivity activity;

  SelectCoinClickListener2(CreateGridBotRDActivity_ViewBinding binding,
                           CreateGridBotRDActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onSelectCoinViewClicked();
  }
}
