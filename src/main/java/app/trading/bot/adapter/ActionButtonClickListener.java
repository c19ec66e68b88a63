package app.trading.bot.adapter;

import android.view.View;
import app.trading.model.PositionEntry;

/**
 * Toggles trailing sell for the entry and redraws the holder.
 */
class ActionButtonClickListener implements View.OnClickListener {
    final OperationAdapter2 adapter;
    final OperationAdapter2.TrailingSellHolder holder;
    final PositionEntry entry;

    ActionButtonClickListener(OperationAdapter2 operationAdapter2, OperationAdapter2.TrailingSellHolder trailingSellHolder, PositionEntry positionEntry) {
        this.adapter = operationAdapter2;
        this.holder = trailingSellHolder;
        this.entry = positionEntry;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            // Reset runs before the toggle and the redraw runs after it, so the row shows the
            // toggled state. Nothing happens without a listener.
            this.adapter.resetTrailingSell(this.holder);
            this.adapter.listener.onTrailingSellToggled(this.entry);
            this.adapter.updateTrailingSell(this.holder, this.entry);
        }
    }
}
