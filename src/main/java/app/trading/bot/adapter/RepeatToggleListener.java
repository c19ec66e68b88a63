/*
 * Flips a StrategyOrder's sent flag from its row, shows the matching repeat icon, and then
 * notifies the adapter's listener through onDuplicate.
 */
package app.trading.bot.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import app.trading.model.StrategyOrder;
import com.profittrading.forkraken.R;

class RepeatToggleListener implements View.OnClickListener {
    final TradingBotAdapter adapter;
    final StrategyOrder order;
    final TradingBotAdapter.NewRowViewHolder holder;

    RepeatToggleListener(TradingBotAdapter tradingBotAdapter, StrategyOrder strategyOrder, TradingBotAdapter.NewRowViewHolder newRowViewHolder) {
        this.adapter = tradingBotAdapter;
        this.order = strategyOrder;
        this.holder = newRowViewHolder;
    }

    @Override
    public void onClick(View view) {
        // The flag is written to the order first, so onDuplicate receives the order with the new
        // value. The on icon is shown when the flag becomes true.
        boolean z = !this.order.isSent();
        this.order.setSentFlag(z);
        if (z) {
            this.holder.repeatIcon.setImageDrawable(ContextCompat.getDrawable(this.adapter.context, R.drawable.ic_repeat_on));
        } else {
            this.holder.repeatIcon.setImageDrawable(ContextCompat.getDrawable(this.adapter.context, R.drawable.ic_repeat_off));
        }
        // Without a listener, only the flag and icon change.
        if (this.adapter.listener != null) {
            this.adapter.listener.onDuplicate(this.order);
        }
    }
}
