/*
 * Click handler used by the club fragment's view binding that calls the fragment's copy-button
 * handler; ButterKnife's debouncing base class drops repeat clicks made in quick succession.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClubFragmentCopyClickAction extends DebouncingOnClickListener {
  final ClubFragment_ViewBinding binding;
  final ClubFragment fragment;

  ClubFragmentCopyClickAction(ClubFragment_ViewBinding binding,
      ClubFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override public void doClick(View v) {
    fragment.onCopyButtonClicked();
  }
}
