/*
 * Forwards a row click to IndicatorsAdapter's listener with the indicator captured at bind time;
 * clicks made while no listener is set are dropped.
 */
package app.chart.adapters;

import android.view.View;
import app.signal.model.SignalGroupInfo;

class IndicatorClickListener implements View.OnClickListener {

    final IndicatorsAdapter adapter;
    final SignalGroupInfo indicator;

    IndicatorClickListener(IndicatorsAdapter adapter, SignalGroupInfo indicator) {
        this.adapter = adapter;
        this.indicator = indicator;
    }

    @Override
    public void onClick(View view) {
        if(adapter.listener!= null)
            adapter.listener.onItemClick(indicator);
    }
}
