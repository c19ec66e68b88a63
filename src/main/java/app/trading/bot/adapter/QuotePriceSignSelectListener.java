/*
 * Sends the index picked in an order list price sign spinner to the adapter's listener, tied to
 * that row's Quote.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;
import app.trading.model.Quote;

class QuotePriceSignSelectListener implements AdapterView.OnItemSelectedListener {
    private final OrderListAdapter owner;
    private final Quote item;

    QuotePriceSignSelectListener(OrderListAdapter owner, Quote item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A null listener means the selection is silently dropped.
        if (owner.listener != null) {
            owner.listener.onPriceSignSelected(item, position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // n/a
    }
}
