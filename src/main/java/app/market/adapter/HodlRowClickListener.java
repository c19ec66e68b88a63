/*
 * Forwards a tap on a holding row to the adapter's listener as onRowClick, using the item captured
 * when the row was bound. A tap does nothing while no listener is set.
 */
package app.market.adapter;

import android.view.View;

import app.melsatra.model.HodlItem;

class HodlRowClickListener implements View.OnClickListener {

    final HodlItem item;
    final HodlAdapter adapter;

    HodlRowClickListener(HodlAdapter adapter, HodlItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
       // The listener is read on each tap, so one set after binding still receives the call.
       if(adapter.listener != null) {
           adapter.listener.onRowClick(item);
       }
    }
}
