/*
 * Forwards clicks on a view to MarketsFragment.onFiveStarsClicked(). The ButterKnife debouncing
 * base class ignores repeat clicks that arrive before the previous click has finished being
 * handled.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FiveStarsClickListener extends DebouncingOnClickListener {
  final MarketsFragment_ViewBinding binding;
  
  final MarketsFragment fragment;
  
  FiveStarsClickListener(MarketsFragment_ViewBinding binding, MarketsFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view) {
    fragment.onFiveStarsClicked();
  }
}
