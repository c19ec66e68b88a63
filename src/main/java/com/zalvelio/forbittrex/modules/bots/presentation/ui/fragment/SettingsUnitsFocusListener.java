/*
 * Sends the units text to the presenter's setSellUnits each time the field loses focus. The raw
 * text is passed as is, with no parsing or checks here.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

class SettingsUnitsFocusListener implements View.OnFocusChangeListener {

  final PumpRDFragment fragment;

  SettingsUnitsFocusListener(PumpRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) this.fragment.presenter.setSellUnits(this.fragment.mSettingsUnitsValue.getText().toString());
  }
}
