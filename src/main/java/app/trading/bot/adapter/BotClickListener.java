package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class BotClickListener implements View.OnClickListener {

    private final ConditionEditor owner;
    private final PositionEntry item;

    BotClickListener(ConditionEditor owner, PositionEntry item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Reports a tap on the item's row to onOperationRemoved, and is ignored while no listener is
        // set.
        if (owner.listener != null) {
            owner.listener.onOperationRemoved(item);
        }
    }
}
