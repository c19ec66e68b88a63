package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

/**
 * Handles the remove tap on a stop-loss row.
 */
class ConditionClickListener2 implements View.OnClickListener {
    final ConditionEditor adapter;
    final ConditionEditor.StopLossHolder holder;
    final PositionEntry entry;

    ConditionClickListener2(ConditionEditor operationAdapter2, ConditionEditor.StopLossHolder stopLossHolder, PositionEntry positionEntry) {
        this.adapter = operationAdapter2;
        this.holder = stopLossHolder;
        this.entry = positionEntry;
    }

    @Override
    public void onClick(View view) {
        // Order: clearFocus on the holder, then onDynamicModeChanged, then updateRowVisibility.
        // Without a listener none of the three steps run, not even clearFocus.
        if (this.adapter.listener != null) {
            this.adapter.clearFocus(this.holder);
            this.adapter.listener.onDynamicModeChanged(this.entry);
            this.adapter.updateRowVisibility(this.holder, this.entry);
        }
    }
}
