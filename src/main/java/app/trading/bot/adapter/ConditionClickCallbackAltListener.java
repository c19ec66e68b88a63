package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

/**
 * A click sends the captured item to onOperationRemoved, or is ignored when no listener is set.
 */
class ConditionClickCallbackAltListener implements View.OnClickListener {


    final PositionEntry item;
    final ConditionEditor owner;

    ConditionClickCallbackAltListener(ConditionEditor owner, PositionEntry item) {
        this.item = item;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onOperationRemoved(item);
        }
    }
}
