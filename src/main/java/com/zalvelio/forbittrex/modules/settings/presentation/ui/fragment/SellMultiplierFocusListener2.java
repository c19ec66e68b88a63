/*
 * When the listened view loses focus, passes the sell multiplier field's raw text to
 * presenter.setSellMultiplier, unparsed and even if empty; gaining focus does nothing.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.View;

class SellMultiplierFocusListener2 implements View.OnFocusChangeListener {
  final SettingsFragment fragment;

  SellMultiplierFocusListener2(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
      fragment.presenter.setSellMultiplier(fragment.mSellMultiplierEditText.getText().toString());
    }
  }
}
