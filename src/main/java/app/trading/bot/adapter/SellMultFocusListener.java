/*
 * When a sell row's mult field loses focus, reports its text to the condition editor's listener,
 * so edits left without Done are still sent.
 */
package app.trading.bot.adapter;

import android.view.View;
import app.trading.model.PositionEntry;

class SellMultFocusListener implements View.OnFocusChangeListener {
    private final ConditionEditor owner;
    private final ConditionEditor.SellHolder holder;
    private final PositionEntry item;

    SellMultFocusListener(ConditionEditor owner, ConditionEditor.SellHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus does nothing. The text is not parsed here, and nothing is sent without a
        // listener.
        if (!hasFocus) {
            String value = holder.multValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onMultChanged(item, value);
            }
        }
    }

}
