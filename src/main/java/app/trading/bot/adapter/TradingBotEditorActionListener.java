/*
 * Handles the Done action of a BotSettingsView trailing-sell row's trigger offset field and sends
 * its text for the bound entry to onTriggerOffsetChanged. PriceFocusChangeListener sends the same
 * text when focus leaves the field.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class TradingBotEditorActionListener implements TextView.OnEditorActionListener {
    final BotSettingsView adapter;
    final BotSettingsView.TrailingSellHolder holder;
    final PositionEntry entry;

    TradingBotEditorActionListener(BotSettingsView operationAdapter, BotSettingsView.TrailingSellHolder trailingSellHolder, PositionEntry positionEntry) {
        this.adapter = operationAdapter;
        this.holder = trailingSellHolder;
        this.entry = positionEntry;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Other action ids return false and leave both the field and the keyboard alone.
        if (i != 6) {
            return false;
        }
        String charSequence = this.holder.triggerOffsetValue.getText().toString();
        if (this.adapter.listener != null) {
            this.adapter.listener.onTriggerOffsetChanged(this.entry, charSequence);
        }
        // Runs even without a listener, and returning true then consumes the Done action.
        AppHelper.hideKeyboard(this.adapter.context, this.holder.triggerOffsetValue);
        return true;
    }
}
