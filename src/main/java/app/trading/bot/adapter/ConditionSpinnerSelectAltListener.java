/*
 * Forwards a ConditionEditor spinner's selection index for the captured PositionEntry, the same
 * way ConditionSpinnerChangeListener does. Nothing is sent without a listener.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

/**
 * The raw position goes to onUnitsTypeSelected, and a cleared selection is not reported.
 */
class ConditionSpinnerSelectAltListener implements AdapterView.OnItemSelectedListener {

    final PositionEntry item;
    final ConditionEditor owner;

    ConditionSpinnerSelectAltListener(ConditionEditor owner, PositionEntry item) {
        this.item = item;
        this.owner = owner;
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (owner.listener != null) {
            // pos is the adapter position, not a units value, and the listener does any mapping
            // from index to units type.
            owner.listener.onUnitsTypeSelected(item, pos);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
