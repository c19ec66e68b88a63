package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

/**
 * Sends the chosen comparator position for this entry to onStopOffsetSignChanged. It is ignored
 * without a listener, and clearing the selection reports nothing.
 */
class ComparatorSpinnerListener implements AdapterView.OnItemSelectedListener {
    final BotSettingsView adapter;
    final PositionEntry entry;

    ComparatorSpinnerListener(BotSettingsView operationAdapter, PositionEntry positionEntry) {
        this.adapter = operationAdapter;
        this.entry = positionEntry;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onStopOffsetSignChanged(this.entry, i);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
