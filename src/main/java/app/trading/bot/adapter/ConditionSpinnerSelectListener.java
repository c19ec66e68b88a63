/*
 * Reports a ConditionEditor spinner selection as its raw position through onFixedPropertySelected
 * for the captured item.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

class ConditionSpinnerSelectListener implements AdapterView.OnItemSelectedListener {

    final ConditionEditor owner;
    final PositionEntry item;

    ConditionSpinnerSelectListener(ConditionEditor owner, PositionEntry item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (owner.listener != null) {
            // With no listener the selection is dropped.
            owner.listener.onFixedPropertySelected(item, position);
        }
    }

    /**
     * A cleared selection is not reported.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
