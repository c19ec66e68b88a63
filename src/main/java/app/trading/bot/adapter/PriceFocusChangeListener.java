/*
 * Commits a BotSettingsView trailing-sell row's trigger offset when its field loses focus. This is
 * the same onTriggerOffsetChanged call that TradingBotEditorActionListener makes on Done.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class PriceFocusChangeListener implements View.OnFocusChangeListener {
    final BotSettingsView adapter;
    final BotSettingsView.TrailingSellHolder holder;
    final PositionEntry entry;

    PriceFocusChangeListener(BotSettingsView operationAdapter, BotSettingsView.TrailingSellHolder trailingSellHolder, PositionEntry positionEntry) {
        this.adapter = operationAdapter;
        this.holder = trailingSellHolder;
        this.entry = positionEntry;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only losing focus reports the text. The keyboard is not hidden here, and the text is
        // sent as typed, including when empty.
        if (!hasFocus) {
            String charSequence = this.holder.triggerOffsetValue.getText().toString();
            if (this.adapter.listener != null) {
                this.adapter.listener.onTriggerOffsetChanged(this.entry, charSequence);
            }
        }
    }
}
