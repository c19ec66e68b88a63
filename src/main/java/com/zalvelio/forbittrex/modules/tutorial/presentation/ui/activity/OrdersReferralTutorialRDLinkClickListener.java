/*
 * Forwards a click on the RD orders referral tutorial's referral link to the activity's link
 * handler; the ButterKnife debouncing base class drops repeat clicks until its posted re-enable
 * runs.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class OrdersReferralTutorialRDLinkClickListener extends DebouncingOnClickListener {
  final OrdersReferralTutorialRDActivity_ViewBinding binding;
  final OrdersReferralTutorialRDActivity activity;

  OrdersReferralTutorialRDLinkClickListener(OrdersReferralTutorialRDActivity_ViewBinding binding, OrdersReferralTutorialRDActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onReferralLinkClick();
  }
}
