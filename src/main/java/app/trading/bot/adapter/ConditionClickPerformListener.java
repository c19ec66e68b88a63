package app.trading.bot.adapter;

import android.view.View;

/**
 * Routes a click to holder.actionButton, so both views share that button's handler.
 */
class ConditionClickPerformListener implements View.OnClickListener {

    final ConditionEditor owner;
    final ConditionEditor.TextRowHolder holder;

    ConditionClickPerformListener(ConditionEditor owner, ConditionEditor.TextRowHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Forward the click to the holder's button
        holder.actionButton.performClick();
    }
}
