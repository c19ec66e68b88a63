/*
 * Passes a click on the close control to FewMarketsHodlRDFragment.onCloseButtonClicked, after
 * ButterKnife's debouncing has accepted it.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class FewMarketsHodlRDCloseClickListener extends DebouncingOnClickListener {
  final FewMarketsHodlRDFragment_ViewBinding binding;
  final FewMarketsHodlRDFragment fragment;

  /**
   * Both references are final and set once here, so the listener stays tied to the one binding and
   * fragment it was created for.
   */
  FewMarketsHodlRDCloseClickListener(
    FewMarketsHodlRDFragment_ViewBinding binding, FewMarketsHodlRDFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onCloseButtonClicked();
    // the handler is not expected to return normally
    throw null;
  }
}
