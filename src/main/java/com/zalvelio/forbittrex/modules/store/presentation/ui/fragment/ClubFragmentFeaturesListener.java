/*
 * Debounced click handler used by the club fragment's view binding that calls the fragment's
 * features-button handler; ButterKnife's base class ignores repeat clicks arriving in quick
 * succession.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClubFragmentFeaturesListener extends DebouncingOnClickListener {
  final ClubFragment_ViewBinding binding;
  final ClubFragment fragment;

  ClubFragmentFeaturesListener(ClubFragment_ViewBinding binding,
      ClubFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override public void doClick(View v) {
    fragment.onFeaturesButtonClicked();
  }
}
