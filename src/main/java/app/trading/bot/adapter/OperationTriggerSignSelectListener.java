/*
 * Handles a selection in the buy row's sign spinner. It shows a tip about buy price versus trigger
 * price, then reports the chosen position to the settings view's listener as a side change.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;
import app.trading.model.PositionEntry;

class OperationTriggerSignSelectListener implements AdapterView.OnItemSelectedListener {
    private final BotSettingsView owner;
    private final BotSettingsView.BuyHolder holder;
    private final PositionEntry item;

    OperationTriggerSignSelectListener(BotSettingsView owner, BotSettingsView.BuyHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (owner.listener != null) {
            // The tip text is set only when a listener exists, and it is set before the listener
            // runs. With no listener the tip stays as it was.
            holder.triggerTip.setText("* BUY PRICE should be a little higher than TRIGGER PRICE to ensure BUY is filled");
            owner.listener.onSideChanged(item, position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // n/a
    }
}
