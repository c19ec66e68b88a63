package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

/**
 * Reports through the same onUnitsSpinnerChanged call as OperationSpinnerListener, so the listener
 * cannot tell the two spinners apart by method.
 */
class OperationSecondSpinnerListener implements AdapterView.OnItemSelectedListener {
    final BotSettingsView adapter;
    final PositionEntry entry;

    OperationSecondSpinnerListener(BotSettingsView operationAdapter, PositionEntry positionEntry) {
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
