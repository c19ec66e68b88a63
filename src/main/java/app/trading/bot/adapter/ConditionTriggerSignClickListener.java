/*
 * Opens the trigger-sign spinner of a buy-stop row when its companion view is tapped, by calling
 * performClick on the holder's triggerSignSpinner.
 */
package app.trading.bot.adapter;

import android.view.View;

class ConditionTriggerSignClickListener implements View.OnClickListener {
    final ConditionEditor owner;
    final ConditionEditor.BuyStopHolder holder;

    ConditionTriggerSignClickListener(ConditionEditor owner, ConditionEditor.BuyStopHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.triggerSignSpinner.performClick();
    }
}
