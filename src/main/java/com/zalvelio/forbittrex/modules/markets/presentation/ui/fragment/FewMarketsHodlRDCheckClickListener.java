/*
 * Routes a debounced click on the check control to FewMarketsHodlRDFragment.onCheckButtonClicked.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class FewMarketsHodlRDCheckClickListener extends DebouncingOnClickListener {
  final FewMarketsHodlRDFragment_ViewBinding binding;
  final FewMarketsHodlRDFragment fragment;

  FewMarketsHodlRDCheckClickListener(
    FewMarketsHodlRDFragment_ViewBinding binding, FewMarketsHodlRDFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Clicks that arrive while the shared debounce flag is off never reach this call; the flag
    // stays off until the view's posted re-enable runs.
    fragment.onCheckButtonClicked();
    // the handler is not expected to return normally
    throw null;
  }
}
