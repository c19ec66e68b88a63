/*
 * Sends the switch state to presenter.setDarkTheme only while the button is pressed, ignoring
 * programmatic checked changes such as restoring saved state.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.widget.CompoundButton;

class NightModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
  final SettingsRDFragment fragment;

  NightModeSwitchListener(SettingsRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    if (button.isPressed()) fragment.presenter.setDarkTheme(isChecked);
  }
}
