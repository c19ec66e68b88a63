/*
 * Passes the captured StrategyOrder to onItemClick when a row view is clicked. With no listener
 * set, the click does nothing.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.StrategyOrder;

class TradingBotClickCallbackListener  implements View.OnClickListener {




    final StrategyOrder item;
    final TradingBotAdapter2 owner;

    TradingBotClickCallbackListener(TradingBotAdapter2 owner, StrategyOrder item) {
        this.item = item;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onItemClick(item);
        }
    }
}
