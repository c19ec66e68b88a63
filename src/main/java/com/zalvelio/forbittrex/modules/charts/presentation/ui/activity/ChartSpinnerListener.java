/*
 * Reacts to a choice in the toolbar's interval spinner by passing the selected position to the
 * presenter and resetting the candle readouts to "-", since they describe a candle from the
 * previously shown interval.
 */
package com.zalvelio.forbittrex.modules.charts.presentation.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ChartSpinnerListener implements AdapterView.OnItemSelectedListener {

        final MarketChartActivity activity;

        ChartSpinnerListener(MarketChartActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            // pos indexes ResolutionConstants.resolutionLabels, the array given to the spinner's
            // adapter in onCreateOptionsMenu.
            activity.presenter.setIntervalIndex(pos);

            activity.mOpenValueLabel.setText("-");
            activity.mCloseValueLabel.setText("-");
            activity.mHighValueLabel.setText("-");
            activity.mLowValueLabel.setText("-");
            activity.mVolumeValueLabel.setText("-");
            activity.mDateValueLabel.setText("-");
        }


        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }



    }
