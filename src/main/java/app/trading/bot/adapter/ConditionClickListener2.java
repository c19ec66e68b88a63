package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

/**
 * Handles the remove tap on a stop-loss row.
 */
class ConditionClickListener2 implements View.OnClickListener {
    final OperationAdapter2 adapter;
    final OperationAdapter2.StopLossHolder holder;
    final PositionEntry entry;

    ConditionClickListener2(OperationAdapter2 operationAdapter2, OperationAdapter2.StopLossHolder stopLossHolder, PositionEntry positionEntry) {
        this.adapter = operationAdapter2;
        this.holder = stopLossHolder;
        this.entry = positionEntry;
    }

    @Override
    public void onClick(View view) {
        // Order: addOperation on the holder, then onRemoveClicked, then updateRowVisibility.
        // Without a listener none of the three steps run, not even addOperation.
        if (this.adapter.listener != null) {
            this.adapter.addOperation(this.holder);
            this.adapter.listener.onRemoveClicked(this.entry);
            this.adapter.updateRowVisibility(this.holder, this.entry);
        }
    }
}
