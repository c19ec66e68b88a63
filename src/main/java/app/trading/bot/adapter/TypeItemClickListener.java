/*
 * Asks the owning ConditionEditor's listener to remove the row's PositionEntry through
 * onOperationRemoved when clicked. With no listener set at click time, the click does nothing.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class TypeItemClickListener implements View.OnClickListener {

    final ConditionEditor owner;
    final PositionEntry item;

    TypeItemClickListener(final ConditionEditor owner, final PositionEntry item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null)
            owner.listener.onOperationRemoved(item);
    }
}
