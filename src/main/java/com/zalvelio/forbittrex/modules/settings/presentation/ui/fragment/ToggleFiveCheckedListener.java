package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.widget.CompoundButton;

class ToggleFiveCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final SettingsFragment fragment;

  ToggleFiveCheckedListener(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Skipping unpressed changes keeps a presenter update that calls setChecked from looping back
   * into the presenter.
   */
  @Override
  public void onCheckedChanged(CompoundButton v, boolean isChecked) {
    // Only react to changes made by the user, not programmatic ones
    if (v.isPressed()) {
      fragment.presenter.setNotifyFlag(isChecked);
    }
  }
}
