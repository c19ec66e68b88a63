/*
 * Forwards a debounced click on the get-points text of SignalGroupsRDFragment to
 * onGetPointsTextClicked.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class SignalGroupsRDGetPointsClickListener extends DebouncingOnClickListener {
  final SignalGroupsRDFragment_ViewBinding binding;
  final SignalGroupsRDFragment fragment;

  SignalGroupsRDGetPointsClickListener(SignalGroupsRDFragment_ViewBinding binding, SignalGroupsRDFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The view argument is not read, because the fragment method takes none.
    fragment.onGetPointsTextClicked();
  }
}
