/*
 * Click handler in BotSettingsView that passes the row's PositionEntry to onOperationRemoved. It
 * does nothing when the adapter has no listener.
 */
package app.trading.bot.adapter;

import android.view.View;
import app.trading.model.PositionEntry;

class ItemClickListener2 implements View.OnClickListener {
    final BotSettingsView adapter;
    final PositionEntry entry;

    ItemClickListener2(BotSettingsView operationAdapter, PositionEntry positionEntry) {
        this.adapter = operationAdapter;
        this.entry = positionEntry;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onOperationRemoved(this.entry);
        }
    }
}
