package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.widget.CompoundButton;

class ToggleThreeCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final SettingsFragment fragment;

  ToggleThreeCheckedListener(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * A programmatic setChecked leaves isPressed false, so loading saved state into the switch sends
   * nothing back.
   */
  @Override
  public void onCheckedChanged(CompoundButton v, boolean isChecked) {
    // Only react to changes made by the user, not programmatic ones
    if (v.isPressed()) {
      fragment.presenter.setConfirmFlag(isChecked);
    }
  }
}
