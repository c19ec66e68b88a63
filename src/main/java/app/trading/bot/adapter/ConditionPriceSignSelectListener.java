/*
 * Passes a spinner selection made in a condition editor row on to the editor's listener. The index
 * goes out as the trigger sign choice, paired with the row's PositionEntry.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;
import app.trading.model.PositionEntry;

class ConditionPriceSignSelectListener implements AdapterView.OnItemSelectedListener {
    private final ConditionEditor owner;
    private final PositionEntry item;

    ConditionPriceSignSelectListener(ConditionEditor owner, PositionEntry item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // With no listener set, the selection is dropped, because this class keeps no state of its
        // own.
        if (owner.listener != null) {
            owner.listener.onTriggerSignSelected(item, position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // n/a
    }
}
