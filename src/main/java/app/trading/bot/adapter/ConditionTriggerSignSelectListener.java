/*
 * Tells the condition editor's listener which trigger sign the user picked in a row's spinner. It
 * sends the row's PositionEntry together with the spinner position.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;
import app.trading.model.PositionEntry;

class ConditionTriggerSignSelectListener implements AdapterView.OnItemSelectedListener {
    private final ConditionEditor owner;
    private final PositionEntry item;

    ConditionTriggerSignSelectListener(ConditionEditor owner, PositionEntry item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The index is passed through raw, so mapping it to a sign is left to the listener. With
        // no listener set, nothing happens.
        if (owner.listener != null) {
            owner.listener.onTriggerSignSelected(item, position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // n/a
    }

}
