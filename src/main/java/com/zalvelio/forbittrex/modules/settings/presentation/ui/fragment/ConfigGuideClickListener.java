/*
 * Forwards a click on the configuration guide control to the settings fragment's
 * onConfigGuideClicked handler.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfigGuideClickListener extends DebouncingOnClickListener {
  final SettingsFragment_ViewBinding binding;

  final SettingsFragment fragment;

  ConfigGuideClickListener(SettingsFragment_ViewBinding binding,
      SettingsFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The debouncing base class drops rapid repeat clicks, so this runs once per accepted click.
    fragment.onConfigGuideClicked();
  }
}
