package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

/**
 * Reports selections through onUnitsTypeSelected, while the other condition spinners use
 * onOptionSelected; the index is passed raw.
 */
class ConditionSpinnerChangeListener implements AdapterView.OnItemSelectedListener {

    final PositionEntry item;
    final ConditionEditor owner;

    ConditionSpinnerChangeListener(ConditionEditor owner, PositionEntry item) {
        this.item = item;
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (owner.listener != null) {
            owner.listener.onUnitsTypeSelected(item, position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
