/*
 * Reports a spinner selection for one PositionEntry row to the BotSettingsView listener as
 * onPriceSignChanged with the selected index, and is skipped when no listener is set.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

class BotSettingsOptionSelectedListener implements AdapterView.OnItemSelectedListener {
    final BotSettingsView owner;
    final PositionEntry item;

    BotSettingsOptionSelectedListener(BotSettingsView owner, PositionEntry item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (owner.listener != null) {
            owner.listener.onPriceSignChanged(item, position);
        }
    }

    /**
     * An emptied selection reports nothing, so the last reported sign stands.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
