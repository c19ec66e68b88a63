/*
 * Forwards a click to BuyRDFragment.onTotalContainerViewClicked; extending ButterKnife's
 * DebouncingOnClickListener drops a click that follows another before clicks are re-enabled, so a
 * fast double tap calls it once.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class BuyRDTotalContainerClickListener extends DebouncingOnClickListener {
  final BuyRDFragment_ViewBinding binding;
  final BuyRDFragment fragment;

  BuyRDTotalContainerClickListener(BuyRDFragment_ViewBinding binding, BuyRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onTotalContainerViewClicked();
  }
}
