/*
 * Opens a themed popup menu anchored to a row's options icon and chooses which items it shows from
 * the bound position. Item clicks go to an ItemMenuItemClickListener built from this object.
 */
package app.trading.bot.adapter;

import android.view.Menu;

import com.profittrading.forkraken.R;

import app.trading.model.StockPosition;

class BotMenuClickListener implements android.view.View.OnClickListener {
    final BotListAdapter adapter;
    final 
      BotListAdapter.BotViewHolder  holder;
    final StockPosition bot;
    BotMenuClickListener(BotListAdapter adapter, 
       BotListAdapter.BotViewHolder holder, StockPosition bot) {
        this.adapter = adapter;
        this.holder = holder;
        this.bot = bot;
    }

    public void onClick(android.view.View v) {
      // Nothing opens while the adapter has no listener.
      if (adapter.listener != null) {
          android.support.v7.view.ContextThemeWrapper wrapper = new android.support.v7.view.ContextThemeWrapper(adapter.context, R.style.PopupMenuStyle);
          android.support.v7.widget.PopupMenu popup = new android.support.v7.widget.PopupMenu(wrapper, holder.optionsIcon);
          popup.inflate(R.menu.grid_bot_item_menu);
          popup.setOnMenuItemClickListener(new ItemMenuItemClickListener(this));
          Menu menu = popup.getMenu();

        if (menu != null) {
              // A hedged position hides stop and keeps delete, and any other position shows both.
              // Both items are set on each click because each click inflates a new menu.
              if (bot.isHedged()) {
                  menu.findItem(R.id.stop).setVisible(false);
                  menu.findItem(R.id.delete).setVisible(true);
              } else {
                  menu.findItem(R.id.stop).setVisible(true);
                  menu.findItem(R.id.delete).setVisible(true);
              }

            // The popup is shown only when getMenu returned a menu.
            popup.show();
        }
      }
    }
}
