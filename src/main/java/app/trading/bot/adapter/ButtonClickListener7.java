/*
 * Forwards a tap to the TopProfitAdapter2 listener as onInfoClick with the StrategyOrder captured
 * when this listener was made; with no listener set the tap is ignored.
 */
package app.trading.bot.adapter;

import app.trading.model.StrategyOrder;

class ButtonClickListener7 implements android.view.View.OnClickListener {
    final TopProfitAdapter2 holder;
    final StrategyOrder key;
    ButtonClickListener7(TopProfitAdapter2 holder, StrategyOrder key) {
        this.holder = holder;
        this.key = key;
    }
    @Override
    public void onClick(android.view.View v) {
        if (holder.listener != null) {
            holder.listener.onInfoClick(key);
        }
    }
}
