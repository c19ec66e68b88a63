/*
 * Reports each spinner selection as the raw item position through onPriceSignSelected for the
 * captured Quote. Nothing is sent when no listener is set.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.Quote;

class BuyOrderSpinnerSelectListener implements AdapterView.OnItemSelectedListener {


    final Quote item;
    final OrderListAdapter owner;

    BuyOrderSpinnerSelectListener(OrderListAdapter owner, Quote item) {
        this.owner = owner;
        this.item = item;
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (owner.listener != null) {
            owner.listener.onPriceSignSelected(item, pos);
        }
    }

    /**
     * A cleared selection is not reported.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
