/*
 * Turns a user toggle of an indicator switch into an update of that indicator's free flag followed
 * by a call to the owning adapter's listener, reading the listener at event time so a later
 * setOnIndicatorClickListener still takes effect.
 */
package app.chart.adapters;

import android.widget.CompoundButton;
import app.signal.model.SignalGroupInfo;

class IndicatorCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SwitchIndicatorsAdapter adapter;
    final SignalGroupInfo indicator;

    IndicatorCheckedListener(SwitchIndicatorsAdapter adapter, SignalGroupInfo indicator) {
        this.adapter = adapter;
        this.indicator = indicator;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only user toggles count, not programmatic setChecked calls during binding
        if (buttonView.isPressed() && adapter.listener != null) {
            indicator.setFree(buttonView.isChecked());
            adapter.listener.onItemClick(indicator);
        }
    }
}
