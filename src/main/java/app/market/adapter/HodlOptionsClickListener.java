/*
 * Opens the options popup for one holding row, anchored on that row's options icon. It inflates
 * the item menu and hands the menu's clicks to a HodlMenuClickListener. Nothing opens when the
 * adapter has no action listener.
 */
package app.market.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.profittrading.forkraken.R;

import app.melsatra.model.HodlItem;

class HodlOptionsClickListener implements View.OnClickListener {

    /**
     * Holds the item captured at bind time; HodlMenuClickListener reads it.
     */
    final HodlItem item;
    final HodlAdapter adapter;
    final HodlAdapter.HodlViewHolder holder;


    HodlOptionsClickListener(HodlAdapter adapter, HodlAdapter.HodlViewHolder holder, HodlItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if(adapter.listener != null) {
            // Anchoring on holder.optionsIcon places the menu next to the icon of the row that was
            // tapped.
            PopupMenu popupMenu = new PopupMenu(adapter.context, holder.optionsIcon);
            popupMenu.inflate(R.menu.hodl_item_menu);
            // Passes itself so the menu handler can reach both the item and the adapter.
            popupMenu.setOnMenuItemClickListener(new HodlMenuClickListener(this));
            popupMenu.show();
        }
    }
}
