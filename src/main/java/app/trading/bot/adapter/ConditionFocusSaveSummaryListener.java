package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

/**
 * On focus loss, multValue's text goes to onMultChanged, the same callback the Done action
 * uses, so a repeated identical value must be harmless to the listener.
 */
class ConditionFocusSaveSummaryListener implements View.OnFocusChangeListener {

    final ConditionEditor owner;
    final ConditionEditor.StopLossHolder holder;
    final PositionEntry item;

    ConditionFocusSaveSummaryListener(ConditionEditor owner, ConditionEditor.StopLossHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Save the entered value when focus is lost
            String offsetStr = holder.multValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onMultChanged(item, offsetStr);
            }
        }
    }
}
