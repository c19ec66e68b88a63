/*
 * Opens a trailing sell row's stop offset spinner through performClick, letting another view act
 * as its tap target.
 */
package app.trading.bot.adapter;

import android.view.View;

class TrailingSellStopOffsetClickListener implements View.OnClickListener {
    private final ConditionEditor owner;
    private final ConditionEditor.TrailingSellHolder holder;

    TrailingSellStopOffsetClickListener(ConditionEditor owner, ConditionEditor.TrailingSellHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.stopOffsetSpinner.performClick();
    }
}
