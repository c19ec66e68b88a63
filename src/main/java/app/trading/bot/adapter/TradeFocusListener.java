/*
 * Sends a BotSettingsView buy row's trigger offset text to onTriggerOffsetChanged, with the row's
 * PositionEntry, when that field loses focus.
 */
package app.trading.bot.adapter;

import app.trading.model.PositionEntry;

class TradeFocusListener implements android.view.View.OnFocusChangeListener {
    final BotSettingsView form;
    final BotSettingsView.BuyHolder row;
    final PositionEntry key;
        
    TradeFocusListener(BotSettingsView form, BotSettingsView.BuyHolder row,  PositionEntry key) {
        this.form = form;
        this.row = row;
        this.key = key;
    }

    public void onFocusChange(android.view.View v, boolean hasFocus) {
        // Gaining focus is ignored; the raw text, possibly empty, is passed unparsed, and only
        // while a listener is set.
        if (!hasFocus) {
            String value = row.triggerOffsetValue.getText().toString();
            if (form.listener != null) {
                form.listener.onTriggerOffsetChanged(key, value);
            }
        }
    }
 }
