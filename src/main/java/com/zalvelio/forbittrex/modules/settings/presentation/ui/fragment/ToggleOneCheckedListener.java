package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.widget.CompoundButton;

class ToggleOneCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final SettingsFragment fragment;

  ToggleOneCheckedListener(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Calls to setChecked from code leave the button unpressed, so restored state is not echoed to
   * the presenter.
   */
  @Override
  public void onCheckedChanged(CompoundButton v, boolean isChecked) {
    // Only react to changes made by the user, not programmatic ones
    if (v.isPressed()) {
      fragment.presenter.setTradingEnabled(isChecked);
    }
  }
}
