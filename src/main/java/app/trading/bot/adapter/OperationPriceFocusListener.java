/*
 * Commits the buy price text to the settings view's listener when the field loses focus. This
 * catches edits that are left without pressing Done.
 */
package app.trading.bot.adapter;

import android.view.View;
import app.trading.model.PositionEntry;

class OperationPriceFocusListener implements View.OnFocusChangeListener {
    private final BotSettingsView owner;
    private final BotSettingsView.BuyHolder holder;
    private final PositionEntry item;

    OperationPriceFocusListener(BotSettingsView owner, BotSettingsView.BuyHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus does nothing. On focus loss the raw text is sent unchanged, and it may be
        // empty.
        if (!hasFocus) {
            String value = holder.priceValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onPriceChanged(item, value);
            }
        }
    }

}
