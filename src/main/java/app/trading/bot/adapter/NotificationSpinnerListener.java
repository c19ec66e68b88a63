/*
 * Sends each stop-type spinner selection index with the row's quote to onStopTypeSelected. Nothing
 * happens while the adapter has no listener, and an emptied selection is ignored.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.Quote;

class NotificationSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {

    private final OrderListAdapter owner;
    private final Quote item;

    NotificationSpinnerListener(OrderListAdapter owner, Quote item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (owner.listener != null) {
            // The raw position is passed on, and the listener interprets which stop type it means.
            owner.listener.onStopTypeSelected(item, position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // No op
    }
}
