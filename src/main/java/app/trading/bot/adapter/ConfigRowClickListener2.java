/*
 * On a tap, clears input focus in the trailing-sell row, reports the item to onOperationAdded,
 * then applies the price-mode visibility for the item. Nothing runs while no listener is set.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class ConfigRowClickListener2 implements View.OnClickListener {

    private final BotSettingsView owner;
    private final BotSettingsView.TrailingSellHolder holder;
    private final PositionEntry item;

    ConfigRowClickListener2(BotSettingsView owner, BotSettingsView.TrailingSellHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.clearInputFocus(holder);
            owner.listener.onOperationAdded(item);
            // Called after the listener so the layout reflects any change the listener made to the
            // item.
            owner.applyPriceModeVisibility(holder, item);
        }
    }
}
