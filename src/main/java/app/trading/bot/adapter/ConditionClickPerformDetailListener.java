package app.trading.bot.adapter;

import android.view.View;

/**
 * Forwards to leverageSpinner, not actionButton, of the BuyHolder; the click does nothing if that
 * button has no handler.
 */
class ConditionClickPerformDetailListener implements View.OnClickListener {


    final ConditionEditor owner;
    final ConditionEditor.BuyHolder holder;

    ConditionClickPerformDetailListener(ConditionEditor owner, ConditionEditor.BuyHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Forward the click to the holder's button
        holder.leverageSpinner.performClick();
    }
}
