/*
 * Assigns the fragment's chart and order list fields from its inflated layout and throws if either
 * id is missing or of the wrong type. It sets both fields back to null on unbind, and a second
 * unbind throws because the target is already cleared.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.profittrading.forkraken.R;

public class OrderBookFragment_ViewBinding implements Unbinder {
  private OrderBookFragment target;

  public OrderBookFragment_ViewBinding(OrderBookFragment target, View source) {
    this.target = target;

    target.mChart = Utils.findRequiredViewAsType(source, R.id.orderbookChart, "field 'mChart'", LineChart.class);
    target.mOrdersRecyclerView = Utils.findRequiredViewAsType(source, R.id.ordersRecyclerView, "field 'mOrdersRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderBookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.mOrdersRecyclerView = null;
  }
}
