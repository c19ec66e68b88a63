/*
 * Selection listener tied to an OrderBookFragment. Both callbacks have empty bodies, so selecting
 * or clearing a value on the chart it is set on triggers no extra work in the fragment.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

class OrderBookChartListener implements OnChartValueSelectedListener {
    final OrderBookFragment fragment;

    OrderBookChartListener(OrderBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {
    }
}
