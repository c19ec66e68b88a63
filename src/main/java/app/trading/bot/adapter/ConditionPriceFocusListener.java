/*
 * Commits the price field of a ConditionEditor sell row when it loses focus, sending its unparsed
 * text to onPriceChanged for the row's PositionEntry, the same callback that the Done-action path
 * in ConditionPriceEditorListener uses.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class ConditionPriceFocusListener implements View.OnFocusChangeListener {
    final ConditionEditor owner;
    final ConditionEditor.SellHolder holder;
    final PositionEntry item;

    ConditionPriceFocusListener(ConditionEditor owner, ConditionEditor.SellHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String value = holder.priceValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onPriceChanged(item, value);
            }
        }
    }
}
