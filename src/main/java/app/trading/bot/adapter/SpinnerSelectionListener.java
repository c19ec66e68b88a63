/*
 * Handles a selection in a BotSettingsView BuyHolder spinner. It shows a label from the adapter's
 * buyTotals in the trigger-sign view and reports the chosen position for the row's PositionEntry.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;
import app.trading.model.PositionEntry;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final BotSettingsView adapter;
    final BotSettingsView.BuyHolder holder;
    final PositionEntry entry;

    SpinnerSelectionListener(BotSettingsView operationAdapter, BotSettingsView.BuyHolder buyHolder, PositionEntry positionEntry) {
        this.adapter = operationAdapter;
        this.holder = buyHolder;
        this.entry = positionEntry;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // With no listener, the label is not updated either.
        if (this.adapter.listener != null) {
            // Index 0 uses the first label and any higher index uses the last. buyTotals must not
            // be empty.
            String str = (String) this.adapter.buyTotals.get(0);
            if (i > 0) {
                str = (String) this.adapter.buyTotals.get(this.adapter.buyTotals.size() - 1);
            }
            this.holder.triggerSign.setText(str);
            // The listener gets the position i itself, not the label text.
            this.adapter.listener.onStopOffsetSignChanged(this.entry, i);
        }
    }

    /**
     * Clearing the selection reports nothing.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
