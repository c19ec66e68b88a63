/*
 * Forwards clicks on the close-aggregate control to
 * RankingUserActiveBotsRDFragment.onCloseAggregateButtonClicked. It goes through
 * DebouncingOnClickListener, so two taps in quick succession produce a single call, and it keeps
 * the binding and fragment it was given.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RankingUserCloseAggregateClickListener extends DebouncingOnClickListener {
  final RankingUserActiveBotsRDFragment_ViewBinding binding;

  final RankingUserActiveBotsRDFragment fragment;

  RankingUserCloseAggregateClickListener(RankingUserActiveBotsRDFragment_ViewBinding binding,
      RankingUserActiveBotsRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onCloseAggregateButtonClicked();
  }
}
