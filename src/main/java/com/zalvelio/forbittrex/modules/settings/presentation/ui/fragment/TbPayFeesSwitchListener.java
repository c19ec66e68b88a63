/*
 * Sends the switch state to presenter.setTradeOnSignalFlag only while the button is pressed, so
 * programmatic checked changes, such as restoring state, are ignored.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.widget.CompoundButton;

class TbPayFeesSwitchListener implements CompoundButton.OnCheckedChangeListener {
  final SettingsRDFragment fragment;

  TbPayFeesSwitchListener(SettingsRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    if (button.isPressed()) fragment.presenter.setTradeOnSignalFlag(isChecked);
  }
}
