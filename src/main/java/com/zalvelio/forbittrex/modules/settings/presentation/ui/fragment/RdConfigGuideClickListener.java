/*
 * Forwards a click on the configuration guide control to SettingsRDFragment's onConfigGuideClicked
 * handler.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RdConfigGuideClickListener extends DebouncingOnClickListener {
  final SettingsRDFragment_ViewBinding binding;

  final SettingsRDFragment fragment;

  RdConfigGuideClickListener(SettingsRDFragment_ViewBinding binding,
      SettingsRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The base class invokes this only for clicks that pass its debounce.
    fragment.onConfigGuideClicked();
  }
}
