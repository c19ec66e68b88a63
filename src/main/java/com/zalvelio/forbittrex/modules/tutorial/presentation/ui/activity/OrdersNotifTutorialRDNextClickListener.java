/*
 * Forwards a click on the RD order notifications tutorial's next button to the activity; the
 * ButterKnife debouncing base class drops repeat clicks until its posted re-enable runs, then
 * calls doClick.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class OrdersNotifTutorialRDNextClickListener extends DebouncingOnClickListener {
  final OrdersNotifTutorialRDActivity_ViewBinding binding;
  final OrdersNotifTutorialRDActivity activity;

  OrdersNotifTutorialRDNextClickListener(OrdersNotifTutorialRDActivity_ViewBinding binding, OrdersNotifTutorialRDActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onNextButtonClick();
  }
}
