/*
 * Forwards each spinner selection to onTotalTypeSelected with the row's position entry. Nothing
 * happens while the editor has no listener, and an emptied selection is ignored.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

class BotSpinnerListener implements AdapterView.OnItemSelectedListener {

    private final ConditionEditor owner;
    private final PositionEntry item;

    BotSpinnerListener(ConditionEditor owner, PositionEntry item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The raw position index is passed on, and the listener maps it to a total type.
        if (owner.listener != null) {
            owner.listener.onTotalTypeSelected(item, position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // No op
    }
}
