/*
 * When a condition editor buy row's price offset field loses focus, reports its current text to
 * the editor's listener for the row's PositionEntry.
 */
package app.trading.bot.adapter;

import android.view.View;
import app.trading.model.PositionEntry;

class TextRowPriceOffsetFocusListener implements View.OnFocusChangeListener {
    private final ConditionEditor owner;
    private final ConditionEditor.BuyHolder holder;
    private final PositionEntry item;

    TextRowPriceOffsetFocusListener(ConditionEditor owner, ConditionEditor.BuyHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus is ignored. The text goes out raw and may be empty, and nothing is sent
        // without a listener.
        if (!hasFocus) {
            String value = holder.priceOffsetValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onPriceOffsetChanged(item, value);
            }
        }
    }

}
