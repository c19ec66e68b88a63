/*
 * Flips the order's sent flag on click, shows the repeat-on or repeat-off icon to match, and then
 * calls the listener's onDuplicate with the order. The flag and icon change even without a
 * listener.
 */
package app.trading.bot.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.profittrading.forkraken.R;

import app.trading.model.StrategyOrder;

class RepeatToggleClickListener implements View.OnClickListener {
  final TradingBotAdapter3 owner;
  final StrategyOrder item;
  final TradingBotAdapter3.BotViewHolder holder;

  RepeatToggleClickListener(TradingBotAdapter3 outerInstance, StrategyOrder strategyOrder, TradingBotAdapter3.BotViewHolder botViewHolder) {
    owner = outerInstance;
    item = strategyOrder;
    holder = botViewHolder;
  }

  @Override
  public void onClick(View view) {
    // E.g. an order whose isSent() is false becomes true and the row shows the repeat-on icon.
    boolean newVal = !item.isSent();
    item.setSentFlag(newVal);
    if (newVal) {
      holder.repeatIcon.setImageDrawable(ContextCompat.getDrawable(owner.context, R.drawable.ic_repeat_on));
    } else {
      holder.repeatIcon.setImageDrawable(ContextCompat.getDrawable(owner.context, R.drawable.ic_repeat_off));
    }
    if (owner.listener != null) {
      owner.listener.onDuplicate(item);
    }
  }
}
