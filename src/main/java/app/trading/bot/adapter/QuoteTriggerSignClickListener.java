package app.trading.bot.adapter;

import android.view.View;

/**
 * Forwards a click to triggerSignSpinner so that this view opens the sign spinner.
 */
class QuoteTriggerSignClickListener implements View.OnClickListener {
    private final BuyOrderCallback owner;
    private final BuyOrderCallback.BuyHolder holder;

    QuoteTriggerSignClickListener(BuyOrderCallback owner, BuyOrderCallback.BuyHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.triggerSignSpinner.performClick();
    }
}
