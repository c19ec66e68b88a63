/*
 * Handles the submit tap of a sell row in a fixed order: it clears input focus on the holder,
 * reports onOperationAdded for the row's PositionEntry, then reapplies the price-mode visibility
 * for that holder and item, and it skips all three when no listener is set.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class BotSettingsSubmitClickListener implements View.OnClickListener {
    final BotSettingsView owner;
    final BotSettingsView.SellHolder holder;
    final PositionEntry item;

    BotSettingsSubmitClickListener(BotSettingsView owner, BotSettingsView.SellHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.clearInputFocus(holder);
            owner.listener.onOperationAdded(item);
            owner.applyPriceModeVisibility(holder, item);
        }
    }
}
