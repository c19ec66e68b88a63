/*
 * Forwards a debounced click on the get-points text of SignalGroupsFragment to
 * onGetPointsTextClicked.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class SignalGroupsGetPointsClickListener extends DebouncingOnClickListener {
  final SignalGroupsFragment_ViewBinding binding;
  final SignalGroupsFragment fragment;

  SignalGroupsGetPointsClickListener(SignalGroupsFragment_ViewBinding binding, SignalGroupsFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Because the debounce flag is static, a tap here in the same frame as another bound click is
    // ignored.
    fragment.onGetPointsTextClicked();
  }
}
