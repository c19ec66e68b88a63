/*
 * A Runnable that writes new text into a row's bid label, then animates the label's alpha to 1
 * over 200 ms.
 */
package app.trading.bot.adapter;

import android.widget.TextView;

class FadeInBidTextTask implements Runnable {
    private final TradingBotAdapter3 owner;
    private final TradingBotAdapter3.BotViewHolder holder;
    private final String text;

    FadeInBidTextTask(TradingBotAdapter3 owner, TradingBotAdapter3.BotViewHolder holder, String text) {
        this.owner = owner;
        this.holder = holder;
        this.text = text;
    }

    @Override
    public void run() {
        // If the holder has no bid label, the task does nothing, and the pending text is never
        // shown.
        if (holder.bidValueLabel != null) {
            holder.bidValueLabel.setText(text);
            holder.bidValueLabel.animate().setDuration(200).alpha(1).start(); // fade in
        }
    }
}
