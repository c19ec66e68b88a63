/*
 * Forwards a click to SellRDFragment.onOrderTypeInfoClicked; as a ButterKnife
 * DebouncingOnClickListener it ignores a click following another before clicks are re-enabled, so
 * a rapid double tap triggers one call.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class SellRDOrderTypeInfoClickListener extends DebouncingOnClickListener {
  final SellRDFragment_ViewBinding binding;
  final SellRDFragment fragment;

  SellRDOrderTypeInfoClickListener(SellRDFragment_ViewBinding binding, SellRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onOrderTypeInfoClicked();
  }
}
