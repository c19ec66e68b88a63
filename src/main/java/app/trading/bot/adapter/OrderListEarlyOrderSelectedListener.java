/*
 * On an early-order spinner selection for a Quote row, reports the index to onEarlyOrdersSelected
 * and then shows or hides the row's multView5 according to the chosen option label.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.Quote;

/**
 * Selection change listener
 */
class OrderListEarlyOrderSelectedListener implements AdapterView.OnItemSelectedListener {
    final OrderListAdapter owner;
    final Quote item;
    final OrderListAdapter.TrailingSellHolder holder;

    OrderListEarlyOrderSelectedListener(OrderListAdapter owner, Quote item, OrderListAdapter.TrailingSellHolder holder) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (owner.listener != null) {
            owner.listener.onEarlyOrdersSelected(item, position);

            // The option is compared with == against the two label literals. ON hides multView5
            // and OFF shows it; an option matching neither leaves it as it was.
            if (owner.earlyOrderOptions.get(position) == "EARLY ORD.\nON") {
                holder.multView5.setVisibility(View.INVISIBLE);
            } else if (owner.earlyOrderOptions.get(position) == "EARLY ORD.\nOFF") {
                holder.multView5.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
