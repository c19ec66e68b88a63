/*
 * Holds the view binding and fragment it was made for, and passes a debounced tap on to the
 * fragment's second-version purchase handler.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced handler for the second-version orders notification purchase button in
 * StoreListRDFragment.
 */
class OrdersNotifV2BuyButtonClickListener extends DebouncingOnClickListener {
  final StoreListRDFragment_ViewBinding binding;
  final StoreListRDFragment fragment;

  OrdersNotifV2BuyButtonClickListener(StoreListRDFragment_ViewBinding binding,
      StoreListRDFragment target) {
    this.binding = binding;
    this.fragment = target;
  }

  /**
   * Called only when the base class lets the tap through; a tap on any debounced button in the
   * same frame blocks this one.
   */
  @Override
  public void doClick(View p0) {
    fragment.onOrdersNotifV2BuyButtonClicked();
  }
}
