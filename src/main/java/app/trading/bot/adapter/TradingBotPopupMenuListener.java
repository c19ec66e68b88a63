/*
 * Opens the options menu of a finished bot row, anchored at its optionsIcon.
 * BotMenuItemClickListener later reads owner and item from this object to pick the callback.
 */
package app.trading.bot.adapter;

import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.profittrading.forkraken.R;

class TradingBotPopupMenuListener implements View.OnClickListener {


    final TradingBotAdapter2 owner;
    final TradingBotAdapter2.RowHolder holder;
    final app.trading.model.StrategyOrder item;

    TradingBotPopupMenuListener(TradingBotAdapter2 owner, TradingBotAdapter2.RowHolder holder, app.trading.model.StrategyOrder item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // No menu is shown without a listener, since every menu entry only calls it.
        if (owner.listener != null) {
            // The wrapper applies PopupMenuStyle to the menu without changing the adapter's
            // context.
            ContextThemeWrapper ctw = new ContextThemeWrapper(owner.context,
                    R.style.PopupMenuStyle);
            PopupMenu popup = new PopupMenu(ctw, holder.optionsIcon);
            popup.inflate(R.menu.trading_bot_finished_item_menu);
            popup.setOnMenuItemClickListener(new BotMenuItemClickListener(this));
            if (popup.getMenu() != null) {
                popup.show();
            }
        }
    }
}
