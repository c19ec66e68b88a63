/*
 * Forwards a spinner selection in a ConditionEditor row to the owner's listener as
 * onTotalTypeSelected, with the row's PositionEntry and the selected position index.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

class SpinnerTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final ConditionEditor owner;
    final PositionEntry item;

    SpinnerTypeSelectListener(final ConditionEditor owner, final PositionEntry item) {
        this.owner = owner;
        this.item = item;
    }

    /**
     * Also runs for the selection a spinner sets when it is first laid out, not only for choices
     * the user makes.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (owner.listener != null)
            owner.listener.onTotalTypeSelected(item, i);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
