/*
 * Puts new text into a row's ask label, then fades the label back to full opacity over 200 ms. The
 * label is assumed to have been dimmed before this task runs.
 */
package app.trading.bot.adapter;

import android.widget.TextView;

/**
 * Efeito FadeIn na mudanca de conteudo do campo
 */
class FadeInTextTask implements Runnable {
    private final TradingBotAdapter3 owner;
    private final TradingBotAdapter3.BotViewHolder holder;
    private final String text;

    FadeInTextTask(TradingBotAdapter3 owner, TradingBotAdapter3.BotViewHolder holder, String text) {
        this.owner = owner;
        this.holder = holder;
        this.text = text;
    }

    @Override
    public void run() {
        // If the holder has no ask label, the text and the animation are both skipped.
        if (holder.askValueLabel != null) {
            holder.askValueLabel.setText(text);
            holder.askValueLabel.animate().setDuration(200).alpha(1).start(); // fade in
        }
    }
}
