/*
 * Reports the trigger offset text of a ConditionEditor buy row to the owner's listener through
 * onTriggerOffsetChanged once that field loses focus. The string is passed as typed, along with
 * the row's PositionEntry.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class PairFieldFocusListenerB implements View.OnFocusChangeListener {

    final ConditionEditor owner;
    final ConditionEditor.BuyHolder holder;
    final PositionEntry item;

    PairFieldFocusListenerB(final ConditionEditor owner, final ConditionEditor.BuyHolder holder, final PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Each focus loss reports the text, whether or not it changed.
        if (!hasFocus){
            final String txt = holder.triggerOffsetValue.getText().toString();
            if (owner.listener != null)
                owner.listener.onTriggerOffsetChanged(item, txt);
        }
    }
}
