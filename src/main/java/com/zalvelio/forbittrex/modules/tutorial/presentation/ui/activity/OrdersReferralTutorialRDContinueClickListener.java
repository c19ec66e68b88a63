/*
 * Forwards a click on the RD orders referral tutorial's continue button to the activity; the
 * ButterKnife debouncing base class drops repeat clicks until its posted re-enable runs, then
 * calls doClick.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class OrdersReferralTutorialRDContinueClickListener extends DebouncingOnClickListener {
  final OrdersReferralTutorialRDActivity_ViewBinding binding;
  final OrdersReferralTutorialRDActivity activity;

  OrdersReferralTutorialRDContinueClickListener(OrdersReferralTutorialRDActivity_ViewBinding binding, OrdersReferralTutorialRDActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onContinueButtonClick();
  }
}
