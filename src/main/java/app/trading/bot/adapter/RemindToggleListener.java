/*
 * Toggles a StrategyOrder's enabled flag from its row, swaps the notification icon to match, and
 * then tells the adapter's listener through onStart.
 */
package app.trading.bot.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import app.trading.model.StrategyOrder;
import com.profittrading.forkraken.R;

class RemindToggleListener implements View.OnClickListener {
    final TradingBotAdapter adapter;
    final StrategyOrder order;
    final TradingBotAdapter.NewRowViewHolder holder;

    RemindToggleListener(TradingBotAdapter tradingBotAdapter, StrategyOrder strategyOrder, TradingBotAdapter.NewRowViewHolder newRowViewHolder) {
        this.adapter = tradingBotAdapter;
        this.order = strategyOrder;
        this.holder = newRowViewHolder;
    }

    @Override
    public void onClick(View view) {
        // The model is changed before the listener runs, so onStart sees the new flag. The icon
        // follows the new value: on when enabled, off otherwise.
        boolean z = !this.order.isEnabled();
        this.order.setEnabledFlag(z);
        if (z) {
            this.holder.notifIcon.setImageDrawable(ContextCompat.getDrawable(this.adapter.context, R.drawable.icn_notifications_on));
        } else {
            this.holder.notifIcon.setImageDrawable(ContextCompat.getDrawable(this.adapter.context, R.drawable.icn_notifications_off));
        }
        // The flag and icon change even when no listener is set.
        if (this.adapter.listener != null) {
            this.adapter.listener.onStart(this.order);
        }
    }
}
