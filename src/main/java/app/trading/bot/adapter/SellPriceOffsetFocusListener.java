/*
 * Reports a sell row's price offset text to the condition editor's listener once the field loses
 * focus, paired with the row's PositionEntry.
 */
package app.trading.bot.adapter;

import android.view.View;
import app.trading.model.PositionEntry;

class SellPriceOffsetFocusListener implements View.OnFocusChangeListener {
    private final ConditionEditor owner;
    private final ConditionEditor.SellHolder holder;
    private final PositionEntry item;

    SellPriceOffsetFocusListener(ConditionEditor owner, ConditionEditor.SellHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only focus loss triggers the report. The raw string, even when empty, is passed on
        // unchanged.
        if (!hasFocus) {
            String value = holder.priceOffsetValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onPriceOffsetChanged(item, value);
            }
        }
    }

}
