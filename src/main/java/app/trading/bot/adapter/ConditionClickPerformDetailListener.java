package app.trading.bot.adapter;

import android.view.View;

/**
 * Forwards to optionButton, not actionButton, of the TextRowHolder; the click does nothing if that
 * button has no handler.
 */
class ConditionClickPerformDetailListener implements View.OnClickListener {


    final ConditionEditor owner;
    final ConditionEditor.TextRowHolder holder;

    ConditionClickPerformDetailListener(ConditionEditor owner, ConditionEditor.TextRowHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Forward the click to the holder's button
        holder.optionButton.performClick();
    }
}
