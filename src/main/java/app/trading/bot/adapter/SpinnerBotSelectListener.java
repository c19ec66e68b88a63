/*
 * Reports a spinner selection in an OrderListAdapter row to the owner's listener as
 * onTriggerSignSelected. It passes the row's Quote and the chosen position index, not the item
 * value.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.Quote;

class SpinnerBotSelectListener implements AdapterView.OnItemSelectedListener {
    final OrderListAdapter owner;
    final Quote item;

    SpinnerBotSelectListener(final OrderListAdapter owner, final Quote item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (owner.listener != null)
            owner.listener.onTriggerSignSelected(item, i);
    }

    /**
     * A cleared selection is not reported.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
