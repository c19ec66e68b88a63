/*
 * Forwards a click on the RD order notifications tutorial's continue button to the activity; the
 * ButterKnife debouncing base class drops repeat clicks until its posted re-enable runs, then
 * calls doClick.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class OrdersNotifTutorialRDContinueClickListener extends DebouncingOnClickListener {
  final OrdersNotifTutorialRDActivity_ViewBinding binding;
  final OrdersNotifTutorialRDActivity activity;

  OrdersNotifTutorialRDContinueClickListener(OrdersNotifTutorialRDActivity_ViewBinding binding, OrdersNotifTutorialRDActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onContinueButtonClick();
  }
}
