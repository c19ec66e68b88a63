package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

/**
 * Sends the chosen spinner position for this entry to onUnitsSpinnerChanged. Nothing is reported when
 * no listener is set or the selection clears.
 */
class OperationSpinnerListener implements AdapterView.OnItemSelectedListener {
    final BotSettingsView adapter;
    final PositionEntry entry;

    OperationSpinnerListener(BotSettingsView operationAdapter, PositionEntry positionEntry) {
        this.adapter = operationAdapter;
        this.entry = positionEntry;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onUnitsSpinnerChanged(this.entry, i);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
