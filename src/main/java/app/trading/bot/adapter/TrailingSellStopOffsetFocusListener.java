/*
 * When a trailing sell row's stop offset field loses focus, reports its text to the condition
 * editor's listener, so values entered without Done are still sent.
 */
package app.trading.bot.adapter;

import android.view.View;
import app.trading.model.PositionEntry;

class TrailingSellStopOffsetFocusListener implements View.OnFocusChangeListener {
    private final ConditionEditor owner;
    private final ConditionEditor.TrailingSellHolder holder;
    private final PositionEntry item;

    TrailingSellStopOffsetFocusListener(ConditionEditor owner, ConditionEditor.TrailingSellHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only focus loss acts. The raw text goes out unchanged, and nothing is sent without a
        // listener.
        if (!hasFocus) {
            String value = holder.stopOffsetValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onStopOffsetChanged(item, value);
            }
        }
    }

}
