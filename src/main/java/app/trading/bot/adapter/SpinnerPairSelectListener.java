/*
 * Forwards a spinner selection in a ConditionEditor row to the owner's listener as
 * onTriggerSignSelected. It passes the row's PositionEntry and the selected position as an index
 * into the spinner's items.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

class SpinnerPairSelectListener implements AdapterView.OnItemSelectedListener {
    final ConditionEditor owner;
    final PositionEntry item;

    SpinnerPairSelectListener(final ConditionEditor owner, final PositionEntry item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (owner.listener != null)
            owner.listener.onTriggerSignSelected(item, i);
    }

    /**
     * Having no selection produces no callback.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
