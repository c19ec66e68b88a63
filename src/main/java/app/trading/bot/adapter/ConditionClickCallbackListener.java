/*
 * A click removes nothing by itself: it passes the captured PositionEntry to onOperationRemoved
 * and is ignored when no listener is set.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class ConditionClickCallbackListener implements View.OnClickListener {




    final PositionEntry item;
    final ConditionEditor owner;

    ConditionClickCallbackListener(ConditionEditor owner, PositionEntry item) {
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
