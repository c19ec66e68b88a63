package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.widget.CompoundButton;

class ToggleFourCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final SettingsFragment fragment;

  ToggleFourCheckedListener(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * setChecked from code reports an unpressed button, keeping state restoration from reaching the
   * presenter as a change.
   */
  @Override
  public void onCheckedChanged(CompoundButton v, boolean isChecked) {
    // Only react to changes made by the user, not programmatic ones
    if (v.isPressed()) {
      fragment.presenter.setKeepAliveFlag(isChecked);
    }
  }
}
