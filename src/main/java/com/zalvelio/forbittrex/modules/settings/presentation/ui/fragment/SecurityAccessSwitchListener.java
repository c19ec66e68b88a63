/*
 * Sends the switch state to presenter.setLockEnabled only while the button is pressed, so
 * programmatic checked changes made when restoring state are ignored.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.widget.CompoundButton;

class SecurityAccessSwitchListener implements CompoundButton.OnCheckedChangeListener {
  final SettingsRDFragment fragment;

  SecurityAccessSwitchListener(SettingsRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    if (button.isPressed()) fragment.presenter.setLockEnabled(isChecked);
  }
}
