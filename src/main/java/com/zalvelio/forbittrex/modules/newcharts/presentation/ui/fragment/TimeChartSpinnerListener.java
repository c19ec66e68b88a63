/*
 * Responds to a new choice in TimeChartFragment's interval spinner. It passes the chosen position
 * to the chart presenter as the interval and blanks the candle detail labels, which described a
 * candle shown before the change.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class TimeChartSpinnerListener implements AdapterView.OnItemSelectedListener {
    final TimeChartFragment fragment;

    TimeChartSpinnerListener(TimeChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The adapter position is passed unchanged, so the presenter's interval numbering must
        // follow the spinner's item order.
        fragment.chartPresenter.setInterval(position);

        this.fragment.mOpenValueLabel.setText("-");
        this.fragment.mCloseValueLabel.setText("-");
        this.fragment.mHighValueLabel.setText("-");
        this.fragment.mLowValueLabel.setText("-");
        this.fragment.mVolumeValueLabel.setText("-");
        this.fragment.mDateValueLabel.setText("-");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
