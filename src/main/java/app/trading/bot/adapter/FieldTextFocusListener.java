/*
 * When the units field of a BotSettingsView buy row loses focus, sends its current text, unparsed,
 * to the owner's listener through onUnitsChanged along with the row's PositionEntry.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class FieldTextFocusListener implements View.OnFocusChangeListener {

    final BotSettingsView owner;
    final BotSettingsView.BuyHolder holder;
    final PositionEntry item;

    FieldTextFocusListener(final BotSettingsView owner, final BotSettingsView.BuyHolder holder, final PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus does nothing. Only leaving the field commits the edit, so every focus loss
        // reports the text, even if it did not change.
        if (!hasFocus){
            final String txt = holder.unitsValue.getText().toString();
            if (owner.listener != null)
                owner.listener.onUnitsChanged(item, txt);
        }
    }
}
