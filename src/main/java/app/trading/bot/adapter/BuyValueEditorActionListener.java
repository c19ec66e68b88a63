/*
 * Handles the editor action of a BotSettingsView sell row's trigger price field. It ties the entry
 * captured at construction to the listener call, so the typed text is reported for the right row.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

/**
 * On Done, sends the sell row's triggerPriceValue text to onTriggerPriceChanged and hides the
 * keyboard.
 */
class BuyValueEditorActionListener implements TextView.OnEditorActionListener {
    final BotSettingsView adapter;
    final BotSettingsView.SellHolder holder;
    final PositionEntry entry;

    BuyValueEditorActionListener(BotSettingsView operationAdapter, BotSettingsView.SellHolder sellHolder, PositionEntry positionEntry) {
        this.adapter = operationAdapter;
        this.holder = sellHolder;
        this.entry = positionEntry;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Action ids other than 6 return false, so the event is left unhandled and the framework's
        // default handling runs.
        if (i != 6) {
            return false;
        }
        String charSequence = this.holder.triggerPriceValue.getText().toString();
        if (this.adapter.listener != null) {
            this.adapter.listener.onTriggerPriceChanged(this.entry, charSequence);
        }
        // The keyboard is hidden even when no listener is set, and returning true then consumes
        // the action.
        AppHelper.hideKeyboard(this.adapter.context, this.holder.triggerPriceValue);
        return true;
    }
}
