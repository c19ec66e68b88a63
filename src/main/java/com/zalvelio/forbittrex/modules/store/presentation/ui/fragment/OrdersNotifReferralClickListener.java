/*
 * Forwards clicks on its bound view to StoreListRDFragment.onOrdersNotifReferralButtonClicked; the
 * DebouncingOnClickListener base ignores rapid repeat taps, so a quick double tap runs the handler
 * once.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class OrdersNotifReferralClickListener extends DebouncingOnClickListener {
  final StoreListRDFragment_ViewBinding binding;
  final StoreListRDFragment fragment;

  OrdersNotifReferralClickListener(StoreListRDFragment_ViewBinding binding,
      StoreListRDFragment target) {
    this.binding = binding;
    this.fragment = target;
  }

  @Override
  public void doClick(View p0) {
    fragment.onOrdersNotifReferralButtonClicked();
  }
}
