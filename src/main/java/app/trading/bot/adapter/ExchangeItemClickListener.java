/*
 * Hands its StrategyOrder to the owning TradingBotAdapter4's listener through onItemCopy when
 * clicked. owner.listener is read at click time, so a missing listener just ignores the click.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.StrategyOrder;

class ExchangeItemClickListener implements View.OnClickListener {

    final TradingBotAdapter4 owner;
    final StrategyOrder item;

    ExchangeItemClickListener(final TradingBotAdapter4 owner, final StrategyOrder item){
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null)
            owner.listener.onItemCopy(item);
    }

}
