/*
 * Handles a tap on a holding row's options view by showing a popup menu anchored to that row. The
 * menu's choices are handed to an OptionsMenuListener, which reads this object's adapter and item.
 */
package app.market.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import app.melsatra.model.HodlItem;

import com.profittrading.forkraken.R;

class OptionsClickListener implements View.OnClickListener {
    final HodlItemAdapter adapter;
    final HodlItemAdapter.HodlItemHolder holder;
    final HodlItem item;

    OptionsClickListener(HodlItemAdapter adapter, HodlItemAdapter.HodlItemHolder holder, HodlItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // No menu appears while the adapter has no listener, since no menu choice could be
        // delivered.
        if (adapter.listener != null) {
            // Wraps the adapter's context in the popup menu style so the menu uses that theme.
            android.support.v7.view.ContextThemeWrapper ctw = new android.support.v7.view.ContextThemeWrapper(adapter.context, R.style.PopupMenuStyle);
            // Anchored to the holder's optionsIcon so the menu opens at the row that was tapped.
            PopupMenu popMenu = new PopupMenu(ctw, holder.optionsIcon);
            popMenu.inflate(R.menu.hodl_item_menu);
            popMenu.setOnMenuItemClickListener(new OptionsMenuListener(this));
            popMenu.show();
        }
    }
}
