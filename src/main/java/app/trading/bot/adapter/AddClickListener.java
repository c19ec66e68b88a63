package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

/**
 * Reports an add tap for this entry to onOperationRemoved; taps are dropped while no listener is set.
 */
class AddClickListener implements View.OnClickListener {
    final ConditionEditor adapter;
    final PositionEntry entry;

    AddClickListener(ConditionEditor operationAdapter2, PositionEntry positionEntry) {
        this.adapter = operationAdapter2;
        this.entry = positionEntry;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onOperationRemoved(this.entry);
        }
    }
}
