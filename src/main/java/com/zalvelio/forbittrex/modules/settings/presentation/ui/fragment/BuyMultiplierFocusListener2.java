/*
 * When the listened view loses focus, passes the buy multiplier field's raw text to
 * presenter.setBuyMultiplier, unparsed and even if empty; gaining focus does nothing.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.View;

class BuyMultiplierFocusListener2 implements View.OnFocusChangeListener {
  final SettingsFragment fragment;

  BuyMultiplierFocusListener2(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
      fragment.presenter.setBuyMultiplier(fragment.mBuyMultiplierEditText.getText().toString());
    }
  }
}
