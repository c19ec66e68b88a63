/*
 * Handles the side spinner of a sell row: on each selection it fills the holder's trigger tip text
 * and then forwards the chosen index to onSideChanged for the row's PositionEntry.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

/**
 * Item selection listener
 */
class BotSettingsSelectionListener implements AdapterView.OnItemSelectedListener {
    final BotSettingsView owner;
    final BotSettingsView.SellHolder holder;
    final PositionEntry item;

    BotSettingsSelectionListener(BotSettingsView owner, BotSettingsView.SellHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Both the tip text and the callback depend on a listener being set; without one, the tip
        // keeps whatever text it had before.
        if (owner.listener != null) {
            holder.triggerTip.setText("* SELL PRICE should be a little lower than TRIGGER PRICE to ensure SELL is filled");
            owner.listener.onSideChanged(item, position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
