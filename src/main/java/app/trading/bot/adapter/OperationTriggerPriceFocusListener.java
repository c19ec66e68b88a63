/*
 * When the buy row's trigger price field loses focus, reports its current text to the settings
 * view's listener for the row's PositionEntry.
 */
package app.trading.bot.adapter;

import android.view.View;
import app.trading.model.PositionEntry;

class OperationTriggerPriceFocusListener implements View.OnFocusChangeListener {
    private final BotSettingsView owner;
    private final BotSettingsView.BuyHolder holder;
    private final PositionEntry item;

    OperationTriggerPriceFocusListener(BotSettingsView owner, BotSettingsView.BuyHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus is ignored. The unparsed text, possibly empty, goes to
        // onTriggerPriceChanged only when a listener exists.
        if (!hasFocus) {
            String value = holder.triggerPriceValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onTriggerPriceChanged(item, value);
            }
        }
    }

}
