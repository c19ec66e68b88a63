/*
 * Sends a click on the YouTube button to SettingsRDFragment's onYoutubeButtonClicked handler.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RdYoutubeClickListener extends DebouncingOnClickListener {
  final SettingsRDFragment_ViewBinding binding;

  final SettingsRDFragment fragment;

  RdYoutubeClickListener(SettingsRDFragment_ViewBinding binding,
      SettingsRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Rapid repeat taps are filtered out by the debouncing base class before this is reached.
    fragment.onYoutubeButtonClicked();
  }
}
