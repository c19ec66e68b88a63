/*
 * Passes each selection of a BotSettingsView spinner to the owner's listener as
 * onStopOffsetSignChanged, with the row's PositionEntry and the selected position index.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

class SpinnerItemSelectListener implements AdapterView.OnItemSelectedListener {
    final BotSettingsView owner;
    final PositionEntry item;

    SpinnerItemSelectListener(final BotSettingsView owner, final PositionEntry item) {
        this.owner = owner;
        this.item = item;
    }

    /**
     * Android also calls this for the spinner's initial selection after layout, so the listener
     * can receive a call the user did not make.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (owner.listener != null)
            owner.listener.onStopOffsetSignChanged(item, i);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
