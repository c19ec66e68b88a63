/*
 * Click handler for one entry in TimeChartRDFragment's interval picker. It sends its position to
 * the chart presenter and then marks as selected only the picker child whose tag matches its own
 * tag.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment;

import android.view.View;

import com.profittrading.forkraken.R;

class TimePickerClickListener implements View.OnClickListener {
    final TimeChartRDFragment fragment;
    final int position;
    final String tag;

    TimePickerClickListener(TimeChartRDFragment fragment, int position, String tag) {
        this.fragment = fragment;
        this.position = position;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        fragment.chartPresenter.setInterval(position);

        // Walks every child so that the previously selected entry is deselected in the same pass.
        int count = fragment.mTimePickerView.getChildCount();
        for (int i = 0; i < count; i++){
            View timePickerView = fragment.mTimePickerView.getChildAt(i);
            View pickerView = timePickerView.findViewById(R.id.pickerView);
            // Tags are compared ignoring case, so "a" and "A" count as the same entry. Each child
            // must carry a String tag and contain a pickerView.
            if(((String) timePickerView.getTag()).equalsIgnoreCase(tag))
                pickerView.setSelected(true);
            else pickerView.setSelected(false);
        }
    }
}
