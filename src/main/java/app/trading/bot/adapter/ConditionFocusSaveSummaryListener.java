package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

/**
 * On focus loss, offsetInput's text goes to onOffsetEdited, the same callback the Done action
 * uses, so a repeated identical value must be harmless to the listener.
 */
class ConditionFocusSaveSummaryListener implements View.OnFocusChangeListener {

    final ConditionEditor owner;
    final ConditionEditor.TrailingSellHolder holder;
    final PositionEntry item;

    ConditionFocusSaveSummaryListener(ConditionEditor owner, ConditionEditor.TrailingSellHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Save the entered value when focus is lost
            String offsetStr = holder.offsetInput.getText().toString();
            if (owner.listener != null) {
                owner.listener.onOffsetEdited(item, offsetStr);
            }
        }
    }
}
