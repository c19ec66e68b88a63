/*
 * Sends the BTC amount text to the presenter when its field loses focus. Gaining focus does
 * nothing.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.View;

class BtcAmountFocusChangeListener implements View.OnFocusChangeListener {
  final SettingsFragment fragment;

  BtcAmountFocusChangeListener(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // Submit the amount once the field loses focus
    if (!hasFocus) {
      // The raw text is passed without parsing. An empty field sends an empty string.
      fragment.presenter.setBtcAmount(fragment.mBtcAmountEditText.getText().toString());
    }
  }
}
