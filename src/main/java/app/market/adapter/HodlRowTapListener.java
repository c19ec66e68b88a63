/*
 * Forwards a row tap to the onDetails callback of HodlItemAdapter's listener, passing the item
 * captured at construction. A tap does nothing while that listener is null.
 */
package app.market.adapter;

import android.view.View;

import app.melsatra.model.HodlItem;

class HodlRowTapListener implements View.OnClickListener {

    final HodlItem item;
    final HodlItemAdapter adapter;

    HodlRowTapListener(HodlItemAdapter adapter, HodlItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(final View view) {
        // The null check makes taps harmless until the adapter's listener is assigned.
        if(adapter.listener != null) {
            adapter.listener.onDetails(item);
        }
    }
}
