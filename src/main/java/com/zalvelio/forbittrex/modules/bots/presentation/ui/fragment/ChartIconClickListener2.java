/*
 * Forwards each click on the chart icon to PumpFragment.onChartIconClicked. Because it extends
 * DebouncingOnClickListener, rapid repeat clicks are filtered out before doClick runs.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChartIconClickListener2 extends DebouncingOnClickListener {
  final PumpFragment_ViewBinding binding;

  final PumpFragment fragment;

  ChartIconClickListener2(PumpFragment_ViewBinding binding, PumpFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View clicked) {
    this.fragment.onChartIconClicked();
  }
}
