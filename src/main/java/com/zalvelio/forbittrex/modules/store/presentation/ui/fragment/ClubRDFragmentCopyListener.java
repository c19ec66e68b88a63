/*
 * Debounced click handler used by ClubRDFragment's view binding that calls that fragment's
 * copy-button handler; ButterKnife's base class ignores repeat clicks arriving in quick
 * succession, so one copy runs per burst.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClubRDFragmentCopyListener extends DebouncingOnClickListener {
  final ClubRDFragment_ViewBinding binding;
  final ClubRDFragment fragment;

  ClubRDFragmentCopyListener(ClubRDFragment_ViewBinding binding,
      ClubRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override public void doClick(View v) {
    fragment.onCopyButtonClicked();
  }
}
