/*
 * When the total field of a trailing-buy row loses focus, its current text goes to onTotalChanged
 * for the row's PositionEntry, possibly empty and unparsed, matching the Done-action path in
 * ConditionTotalEditorListener.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class ConditionTotalFocusListener implements View.OnFocusChangeListener {
    final ConditionEditor owner;
    final ConditionEditor.TrailingBuyHolder holder;
    final PositionEntry item;

    ConditionTotalFocusListener(ConditionEditor owner, ConditionEditor.TrailingBuyHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String value = holder.totalValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onTotalChanged(item, value);
            }
        }
    }
}
