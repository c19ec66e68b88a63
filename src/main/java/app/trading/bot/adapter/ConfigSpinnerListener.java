/*
 * Sends each spinner selection index with the row's position entry to onTotalSpinnerChanged.
 * Nothing happens while the settings view has no listener, and an emptied selection is ignored.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

class ConfigSpinnerListener implements AdapterView.OnItemSelectedListener {

    private final BotSettingsView owner;
    private final PositionEntry item;

    ConfigSpinnerListener(BotSettingsView owner, PositionEntry item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (owner.listener != null) {
            // The raw index is passed, so the listener must map it to the spinner's entries.
            owner.listener.onTotalSpinnerChanged(item, position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // No op
    }
}
