/*
 * Sends the position chosen in an adapter view of HodlFragment to presenter.onCurrencySelected.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class HodlItemSelectedListener implements AdapterView.OnItemSelectedListener {
  final HodlFragment fragment;

  HodlItemSelectedListener(HodlFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // Only the position reaches the presenter, so it must index the same list the adapter shows,
    // while view and id are dropped.
    fragment.presenter.onCurrencySelected(position);
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {

  }
}
