/*
 * Flips the order's enabled flag on click, swaps the row's notification icon to match, then tells
 * the listener. The entry is changed and the icon updated even when no listener is set.
 */
package app.trading.bot.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.profittrading.forkraken.R;

import app.trading.model.StrategyOrder;

class NotificationToggleClickListener implements View.OnClickListener {
  final TradingBotAdapter3 owner;
  final StrategyOrder item;
  final TradingBotAdapter3.BotViewHolder holder;

  NotificationToggleClickListener(TradingBotAdapter3 outerInstance, StrategyOrder strategyOrder, TradingBotAdapter3.BotViewHolder botViewHolder) {
    owner = outerInstance;
    item = strategyOrder;
    holder = botViewHolder;
  }

  @Override
  public void onClick(View view) {
    // E.g. an order whose isEnabled() is true becomes false and gets the off icon.
    boolean newVal = !item.isEnabled();
    item.setEnabledFlag(newVal);
    if (newVal) {
      holder.notifIcon.setImageDrawable(ContextCompat.getDrawable(owner.context, R.drawable.icn_notifications_on));
    } else {
      holder.notifIcon.setImageDrawable(ContextCompat.getDrawable(owner.context, R.drawable.icn_notifications_off));
    }
    if (owner.listener != null) {
      owner.listener.onNotificationsToggle(item);
    }
  }
}
