/*
 * When the price field loses focus, its current text goes to presenter.onPriceSelected; gaining
 * focus does nothing, so the presenter sees the price only once editing ends.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;

class SellPriceFocusListener implements View.OnFocusChangeListener {
  final SellFragment fragment;

  SellPriceFocusListener(SellFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
      String value = fragment.mPriceValue.getText().toString();
      fragment.presenter.onPriceSelected(value);
    }
  }
}
