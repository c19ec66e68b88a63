/*
 * Forwards clicks on its bound view to ClubRDFragment.onCopyButtonClicked; ButterKnife's
 * DebouncingOnClickListener base ignores rapid repeat taps, so the handler runs once per burst.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class ClubRDFragmentReferralContainerListener extends DebouncingOnClickListener {
  final ClubRDFragment_ViewBinding binding;
  final ClubRDFragment fragment;

  ClubRDFragmentReferralContainerListener(ClubRDFragment_ViewBinding binding,
      ClubRDFragment target) {
    this.binding = binding;
    this.fragment = target;
  }

  @Override
  public void doClick(View p0) {
    fragment.onCopyButtonClicked();
  }
}
