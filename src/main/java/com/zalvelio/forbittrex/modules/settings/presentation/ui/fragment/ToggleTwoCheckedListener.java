package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.widget.CompoundButton;

class ToggleTwoCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final SettingsFragment fragment;

  ToggleTwoCheckedListener(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Without the pressed check, a programmatic setChecked would send the presenter its own value
   * back.
   */
  @Override
  public void onCheckedChanged(CompoundButton v, boolean isChecked) {
    // Only react to changes made by the user, not programmatic ones
    if (v.isPressed()) {
      fragment.presenter.setLockEnabled(isChecked);
    }
  }
}
