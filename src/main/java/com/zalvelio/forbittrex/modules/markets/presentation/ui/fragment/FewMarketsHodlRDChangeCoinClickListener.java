/*
 * Routes a debounced click on the change-coin control to
 * FewMarketsHodlRDFragment.onChangeCoinButtonClicked, keeping the fragment reference passed in at
 * construction.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class FewMarketsHodlRDChangeCoinClickListener extends DebouncingOnClickListener {
  final FewMarketsHodlRDFragment_ViewBinding binding;
  final FewMarketsHodlRDFragment fragment;

  FewMarketsHodlRDChangeCoinClickListener(
    FewMarketsHodlRDFragment_ViewBinding binding, FewMarketsHodlRDFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The handler runs on the main thread, since ButterKnife delivers doClick from the view's
    // onClick callback.
    fragment.onChangeCoinButtonClicked();
    // the handler is not expected to return normally
    throw null;
  }
}
