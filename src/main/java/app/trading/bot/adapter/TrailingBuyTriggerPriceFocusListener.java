/*
 * Sends a trailing buy row's trigger price text to the condition editor's listener once the field
 * loses focus, so edits left without Done are not lost.
 */
package app.trading.bot.adapter;

import android.view.View;
import app.trading.model.PositionEntry;

class TrailingBuyTriggerPriceFocusListener implements View.OnFocusChangeListener {
    private final ConditionEditor owner;
    private final ConditionEditor.TrailingBuyHolder holder;
    private final PositionEntry item;

    TrailingBuyTriggerPriceFocusListener(ConditionEditor owner, ConditionEditor.TrailingBuyHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus does nothing. The raw text, possibly empty, goes to onTriggerPriceChanged
        // only when a listener is present.
        if (!hasFocus) {
            String value = holder.triggerPriceValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onTriggerPriceChanged(item, value);
            }
        }
    }

}
