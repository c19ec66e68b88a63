/*
 * Forwards a click on the Medium button to SettingsRDFragment's onMediumButtonClicked handler.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RdMediumClickListener extends DebouncingOnClickListener {
  final SettingsRDFragment_ViewBinding binding;

  final SettingsRDFragment fragment;

  RdMediumClickListener(SettingsRDFragment_ViewBinding binding,
      SettingsRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // This runs only for clicks accepted by the debouncing base class.
    fragment.onMediumButtonClicked();
  }
}
