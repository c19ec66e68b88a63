/*
 * Calls RankingUserActiveBotsRDFragment.onShowSearchViewButtonClicked for clicks on the search
 * control. DebouncingOnClickListener ignores taps that arrive before it re-enables itself on the
 * main thread, so a burst of taps makes one request.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RankingUserSearchClickListener extends DebouncingOnClickListener {
  final RankingUserActiveBotsRDFragment_ViewBinding binding;

  final RankingUserActiveBotsRDFragment fragment;

  RankingUserSearchClickListener(RankingUserActiveBotsRDFragment_ViewBinding binding,
      RankingUserActiveBotsRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onShowSearchViewButtonClicked();
  }
}
