/*
 * Forwards the switch state to presenter.setTradingEnabled only while the button is pressed, so
 * programmatic setChecked calls, such as restoring state, never reach the presenter.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.widget.CompoundButton;

class CancelOrdersSwitchListener implements CompoundButton.OnCheckedChangeListener {
  final SettingsRDFragment fragment;

  CancelOrdersSwitchListener(SettingsRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    if (button.isPressed()) fragment.presenter.setTradingEnabled(isChecked);
  }
}
