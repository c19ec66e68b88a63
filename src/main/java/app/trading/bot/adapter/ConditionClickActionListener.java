/*
 * Handles the dynamic-mode control of a ConditionEditor BuyStopHolder row.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class ConditionClickActionListener  implements View.OnClickListener {

    final ConditionEditor owner;
    final ConditionEditor.BuyStopHolder holder;
    final PositionEntry item;

    ConditionClickActionListener(ConditionEditor owner, ConditionEditor.BuyStopHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            // Focus is cleared first, then the listener is told, and visibility is recomputed last
            // from the item, so it reflects any change the listener made. With no listener, none
            // of the three steps runs.
            owner.clearFocus(holder);
            owner.listener.onDynamicModeChanged(item);
            owner.updateRowVisibility(holder, item);
        }
    }
}
