/*
 * Opens a trailing buy row's stop offset spinner by calling performClick, so a tap on a related
 * view opens the spinner.
 */
package app.trading.bot.adapter;

import android.view.View;

class TrailingBuyStopOffsetClickListener implements View.OnClickListener {
    private final ConditionEditor owner;
    private final ConditionEditor.TrailingBuyHolder holder;

    TrailingBuyStopOffsetClickListener(ConditionEditor owner, ConditionEditor.TrailingBuyHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.stopOffsetSpinner.performClick();
    }
}
