/*
 * Click handler for a row's action button in ConditionEditor. It tells the adapter's listener
 * about a dynamic-mode change for the row's PositionEntry.
 */
package app.trading.bot.adapter;

import android.view.View;
import app.trading.model.PositionEntry;

class ActionButtonClickListener implements View.OnClickListener {
    final ConditionEditor adapter;
    final ConditionEditor.TrailingSellHolder holder;
    final PositionEntry entry;

    ActionButtonClickListener(ConditionEditor operationAdapter2, ConditionEditor.TrailingSellHolder trailingSellHolder, PositionEntry positionEntry) {
        this.adapter = operationAdapter2;
        this.holder = trailingSellHolder;
        this.entry = positionEntry;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens without a listener. Otherwise focus is cleared from the row before the
        // listener runs, and row visibility is recomputed after it.
        if (this.adapter.listener != null) {
            this.adapter.clearFocus(this.holder);
            this.adapter.listener.onDynamicModeChanged(this.entry);
            this.adapter.updateRowVisibility(this.holder, this.entry);
        }
    }
}
