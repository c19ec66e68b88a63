/*
 * Saves the min price text to the presenter whenever the field loses focus, so a value typed
 * without the done action is still stored; gaining focus does nothing.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.view.View;

class MinPriceFocusListener implements View.OnFocusChangeListener {
  final CreateGridBotRDActivity activity;

  MinPriceFocusListener(CreateGridBotRDActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    if (hasFocus == false) {
      String value = this.activity.mMinPriceValue.getText().toString();
      if (this.activity.presenter != null) this.activity.presenter.setMinPrice(value);
    }
  }
}
