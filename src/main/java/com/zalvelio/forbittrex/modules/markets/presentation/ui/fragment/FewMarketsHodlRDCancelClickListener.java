/*
 * Routes a debounced click on the cancel control to
 * FewMarketsHodlRDFragment.onCancelButtonClicked.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class FewMarketsHodlRDCancelClickListener extends DebouncingOnClickListener {
  final FewMarketsHodlRDFragment_ViewBinding binding;
  final FewMarketsHodlRDFragment fragment;

  FewMarketsHodlRDCancelClickListener(
    FewMarketsHodlRDFragment_ViewBinding binding, FewMarketsHodlRDFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // DebouncingOnClickListener reaches doClick only when its static enabled flag is set, so a
    // second click on any bound view before the next frame is dropped.
    fragment.onCancelButtonClicked();
    // the handler is not expected to return normally
    throw null;
  }
}
