/*
 * Forwards clicks on its bound view to ReferralRDFragment.onGetCouponButtonClicked; the
 * DebouncingOnClickListener base ignores rapid repeat taps, so a quick double tap requests once.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class ReferralRDGetCouponClickListener extends DebouncingOnClickListener {
  final ReferralRDFragment_ViewBinding binding;
  final ReferralRDFragment fragment;

  ReferralRDGetCouponClickListener(ReferralRDFragment_ViewBinding binding,
      ReferralRDFragment target) {
    this.binding = binding;
    this.fragment = target;
  }

  @Override
  public void doClick(View p0) {
    fragment.onGetCouponButtonClicked();
  }
}
