/*
 * Passes the chosen coin's list position to the sell fragment's presenter, then hides the keyboard
 * from the coin input.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class SellCoinSelectedListener implements AdapterView.OnItemSelectedListener {
  final SellRDFragment fragment;

  SellCoinSelectedListener(SellRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long itemId) {
    fragment.presenter.onCurrencySelected(position);
    fragment.hideKeyboardFromCoinInput();
  }

  /**
   * No presenter call is made when the selection is cleared.
   */
  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {
  }

}
