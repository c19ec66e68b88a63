/*
 * Forwards a click on the RD orders referral tutorial's skip button to the activity; the
 * ButterKnife debouncing base class drops repeat clicks until its posted re-enable runs, then
 * calls doClick.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class OrdersReferralTutorialRDSkipClickListener extends DebouncingOnClickListener {
  final OrdersReferralTutorialRDActivity_ViewBinding binding;
  final OrdersReferralTutorialRDActivity activity;

  OrdersReferralTutorialRDSkipClickListener(OrdersReferralTutorialRDActivity_ViewBinding binding, OrdersReferralTutorialRDActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onSkipButtonClick();
  }
}
