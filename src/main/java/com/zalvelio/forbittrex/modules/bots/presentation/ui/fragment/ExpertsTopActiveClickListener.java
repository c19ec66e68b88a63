/*
 * Debounced click handler that calls onTopActiveBotsButtonPressed on TradingBotExpertsRDFragment.
 * ButterKnife's DebouncingOnClickListener ignores further clicks until its reset is posted on the
 * main thread, so a quick double tap fires once.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExpertsTopActiveClickListener extends DebouncingOnClickListener {

  final TradingBotExpertsRDFragment_ViewBinding binding;
  final TradingBotExpertsRDFragment fragment;

  ExpertsTopActiveClickListener(TradingBotExpertsRDFragment_ViewBinding binding, TradingBotExpertsRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    this.fragment.onTopActiveBotsButtonPressed();
  }
}
