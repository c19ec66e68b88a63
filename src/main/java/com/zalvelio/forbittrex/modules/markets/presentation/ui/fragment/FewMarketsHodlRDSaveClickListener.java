/*
 * Passes a click on the save control to FewMarketsHodlRDFragment.onSaveButtonClicked, once per
 * accepted debounced click.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class FewMarketsHodlRDSaveClickListener extends DebouncingOnClickListener {
  final FewMarketsHodlRDFragment_ViewBinding binding;
  final FewMarketsHodlRDFragment fragment;

  FewMarketsHodlRDSaveClickListener(
    FewMarketsHodlRDFragment_ViewBinding binding, FewMarketsHodlRDFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The clicked view argument is not passed on; only the fragment reference chosen at
    // construction decides what runs.
    fragment.onSaveButtonClicked();
    // the handler is not expected to return normally
    throw null;
  }
}
