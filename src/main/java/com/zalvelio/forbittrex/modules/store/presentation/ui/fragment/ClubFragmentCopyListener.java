/*
 * Debounced click handler used by the club fragment's view binding that calls the fragment's
 * copy-button handler; the stored binding is kept but never consulted when a click arrives.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClubFragmentCopyListener extends DebouncingOnClickListener {
  final ClubFragment_ViewBinding binding;
  final ClubFragment fragment;

  ClubFragmentCopyListener(ClubFragment_ViewBinding binding,
      ClubFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override public void doClick(View v) {
    fragment.onCopyButtonClicked();
  }
}
