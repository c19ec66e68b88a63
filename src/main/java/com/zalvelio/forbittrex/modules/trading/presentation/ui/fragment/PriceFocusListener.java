/*
 * Sends the sell screen's price text to the presenter when the price field loses focus.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;

class PriceFocusListener implements View.OnFocusChangeListener {
  final SellRDFragment fragment;

  PriceFocusListener(SellRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // Gaining focus is ignored; the text goes to the presenter once, when the field is left, not
    // on each keystroke.
    if (!hasFocus) {
      String priceText = fragment.mPriceValue.getText().toString();
      fragment.presenter.setPrice(priceText);
    }
  }
}
