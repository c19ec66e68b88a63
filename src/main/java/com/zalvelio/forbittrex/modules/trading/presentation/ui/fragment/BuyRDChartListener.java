/*
 * Receives value-selection and clear-selection events from a chart on the buy screen, holding the
 * BuyRDFragment it was created for.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

class BuyRDChartListener implements com.github.mikephil.charting.listener.OnChartValueSelectedListener {
    /**
     * The owning fragment, fixed once in the constructor.
     */
    final BuyRDFragment fragment;

    BuyRDChartListener(BuyRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {
    }
}
