package app.trading.bot.adapter;

import android.view.View;

/**
 * Routes a click to holder.totalSpinner, so both views share that button's handler.
 */
class ConditionClickPerformListener implements View.OnClickListener {

    final ConditionEditor owner;
    final ConditionEditor.TrailingBuyHolder holder;

    ConditionClickPerformListener(ConditionEditor owner, ConditionEditor.TrailingBuyHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Forward the click to the holder's button
        holder.totalSpinner.performClick();
    }
}
