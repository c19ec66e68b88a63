/*
 * Forwards the full text of a search field to the ranking fragment's presenter on each change, so
 * markets are filtered per keystroke.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher of the ranking search box: each change filters the markets, the other two
 * callbacks do nothing.
 */
class NoOpActionListener implements TextWatcher {

  final MarketsRankingRDFragment fragment;

  NoOpActionListener(MarketsRankingRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Runs on every edit, programmatic ones included, and reads fragment.presenter without a null
    // check, so the presenter must exist while this watcher is attached.
    fragment.presenter.filterMarkets(s.toString());
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
