/*
 * Calls PumpFragment.onConfigGuideClicked for each click the debouncing base lets through, so a
 * rapid double tap on the guide control reaches the fragment only once.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfigGuideClickListener extends DebouncingOnClickListener {
  final PumpFragment_ViewBinding binding;

  final PumpFragment fragment;

  ConfigGuideClickListener(PumpFragment_ViewBinding binding, PumpFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onConfigGuideClicked();
  }
}
