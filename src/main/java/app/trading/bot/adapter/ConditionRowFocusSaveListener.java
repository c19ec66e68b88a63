package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

/**
 * Saves multValue as raw text through onMultChanged on focus loss; an empty field arrives as an
 * empty string.
 */
class ConditionRowFocusSaveListener implements View.OnFocusChangeListener {

    final ConditionEditor owner;
    final ConditionEditor.BuyStopHolder holder;
    final PositionEntry item;

    ConditionRowFocusSaveListener(ConditionEditor owner, ConditionEditor.BuyStopHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Save the entered value when focus is lost
            String priceStr = holder.multValue.getText().toString();
            // Without a listener the typed price is dropped.
            if (owner.listener != null) {
                owner.listener.onMultChanged(item, priceStr);
            }
        }
    }
}
