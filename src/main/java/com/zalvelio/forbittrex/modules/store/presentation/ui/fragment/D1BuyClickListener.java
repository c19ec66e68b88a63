/*
 * Forwards clicks on its bound view to StoreListRDFragment.onD1BuyButtonClicked; the
 * DebouncingOnClickListener base ignores rapid repeat taps, so a quick double tap runs it once.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class D1BuyClickListener extends DebouncingOnClickListener {
  final StoreListRDFragment_ViewBinding binding;
  final StoreListRDFragment fragment;

  D1BuyClickListener(StoreListRDFragment_ViewBinding binding, StoreListRDFragment target) {
    this.binding = binding;
    this.fragment = target;
  }

  @Override
  public void doClick(View p0) {
    fragment.onD1BuyButtonClicked();
  }
}
