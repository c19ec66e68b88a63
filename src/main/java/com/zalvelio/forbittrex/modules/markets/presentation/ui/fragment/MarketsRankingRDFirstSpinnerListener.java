/*
 * Passes each item picked in MarketsRankingRDFragment's first spinner to the presenter through
 * selectCurrency(position).
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class MarketsRankingRDFirstSpinnerListener implements AdapterView.OnItemSelectedListener {
  final MarketsRankingRDFragment fragment;

  MarketsRankingRDFirstSpinnerListener(MarketsRankingRDFragment target) {
    this.fragment = target;
  }

  @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // position is the zero-based index in the spinner's adapter, so picking the third entry sends
    // 2.
    fragment.presenter.selectCurrency(position);
  }

  /**
   * A cleared selection makes no presenter call.
   */
  @Override public void onNothingSelected(AdapterView<?> parent) {
  }
}
