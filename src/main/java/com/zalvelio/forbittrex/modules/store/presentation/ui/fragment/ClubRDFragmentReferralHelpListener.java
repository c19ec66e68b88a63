/*
 * Forwards clicks on its bound view to ClubRDFragment.onReferralHelpButtonClicked; the
 * DebouncingOnClickListener base ignores rapid repeat taps, so a burst of taps runs the handler
 * once.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class ClubRDFragmentReferralHelpListener extends DebouncingOnClickListener {
  final ClubRDFragment_ViewBinding binding;
  final ClubRDFragment fragment;

  ClubRDFragmentReferralHelpListener(ClubRDFragment_ViewBinding binding, ClubRDFragment target) {
    this.binding = binding;
    this.fragment = target;
  }

  @Override
  public void doClick(View p0) {
    fragment.onReferralHelpButtonClicked();
  }
}
