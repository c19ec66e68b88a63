package app.trading.bot.adapter;

import android.view.View;

/**
 * Forwards clicks to the TrailingBuyHolder's triggerSignSpinner, which runs that button's own handler.
 */
class ConditionClickPerformTabListener implements View.OnClickListener {

    final ConditionEditor owner;
    final ConditionEditor.TrailingBuyHolder holder;

    ConditionClickPerformTabListener(ConditionEditor owner, ConditionEditor.TrailingBuyHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Forward the click to the holder's button
        holder.triggerSignSpinner.performClick();
    }
}
