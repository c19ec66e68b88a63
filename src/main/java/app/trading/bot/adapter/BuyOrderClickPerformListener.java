package app.trading.bot.adapter;

import android.view.View;

/**
 * Lets a second view trigger holder.actionButton, running that button's own click handling.
 */
class BuyOrderClickPerformListener implements View.OnClickListener {


    final BuyOrderCallback owner;
    final BuyOrderCallback.StopLossHolder holder;

    BuyOrderClickPerformListener(BuyOrderCallback owner, BuyOrderCallback.StopLossHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Forward the click to the holder's button
        holder.actionButton.performClick();
    }
}
