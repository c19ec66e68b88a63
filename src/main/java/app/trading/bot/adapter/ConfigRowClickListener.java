/*
 * On a tap, clears focus in the buy row, reports the item to onDynamicModeChanged, then updates
 * which row views are visible for the item. The whole sequence is skipped while no listener is
 * set.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class ConfigRowClickListener implements View.OnClickListener {

    private final ConditionEditor owner;
    private final ConditionEditor.BuyHolder holder;
    private final PositionEntry item;

    ConfigRowClickListener(ConditionEditor owner, ConditionEditor.BuyHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.clearFocus(holder);
            owner.listener.onDynamicModeChanged(item);
            // Runs after the listener call, so the visibility reflects any change the listener
            // made to the item.
            owner.updateRowVisibility(holder, item);
        }
    }
}
