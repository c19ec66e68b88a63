package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class FocusLostTextListener implements View.OnFocusChangeListener {

    private final BotSettingsView owner;
    private final BotSettingsView.TrailingSellHolder holder;
    private final PositionEntry item;

    FocusLostTextListener(BotSettingsView owner, BotSettingsView.TrailingSellHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only losing focus reports a change. The raw field text, which may be empty, goes to
        // onUnitsChanged unparsed, and nothing happens without a listener.
        if (!hasFocus) {
            String newText = holder.unitsValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onUnitsChanged(item, newText);
            }
        }
    }
}
