/*
 * Forwards a click on the order notifications tutorial's continue button to the activity; the
 * ButterKnife debouncing base class drops repeat clicks until its posted re-enable runs, then
 * calls doClick.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class OrdersNotifContinueClickListener extends DebouncingOnClickListener {
  final OrdersNotifTutorialActivity_ViewBinding binding;
  final OrdersNotifTutorialActivity activity;

  OrdersNotifContinueClickListener(OrdersNotifTutorialActivity_ViewBinding binding, OrdersNotifTutorialActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onContinueButtonClick();
  }
}
