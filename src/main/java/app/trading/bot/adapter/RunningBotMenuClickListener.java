/*
 * Shows the options popup for a running-bot row in TradingBotAdapter, anchored at the row's
 * optionsIcon. DeleteMenuItemListener handles its items using this listener's adapter and strategy
 * order.
 */
package app.trading.bot.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.profittrading.forkraken.R;

import app.trading.model.StrategyOrder;

class RunningBotMenuClickListener implements View.OnClickListener {
    final TradingBotAdapter adapter;
    final TradingBotAdapter.LegacyRowViewHolder holder;
    final StrategyOrder strategyOrder;

    RunningBotMenuClickListener(TradingBotAdapter tradingBotAdapter, TradingBotAdapter.LegacyRowViewHolder legacyRowViewHolder, StrategyOrder strategyOrder) {
        this.adapter = tradingBotAdapter;
        this.holder = legacyRowViewHolder;
        this.strategyOrder = strategyOrder;
    }

    @Override
    public void onClick(View view) {
        // No popup opens without a listener. DeleteMenuItemListener checks the listener again when
        // an item is clicked, because it reads the field again at that moment.
        if (this.adapter.listener != null) {
            PopupMenu popupMenu = new PopupMenu(this.adapter.context, this.holder.optionsIcon);
            popupMenu.inflate(R.menu.trading_bot_running_item_menu);
            popupMenu.setOnMenuItemClickListener(new DeleteMenuItemListener(this));
            popupMenu.show();
        }
    }
}
