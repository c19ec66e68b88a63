package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

/**
 * Commits the sell row's multValue text through onMultChanged when the field loses focus, so
 * edits count without pressing Done.
 */
class ValueFocusChangeListener implements View.OnFocusChangeListener {
    final BotSettingsView adapter;
    final BotSettingsView.SellHolder holder;
    final PositionEntry entry;

    ValueFocusChangeListener(BotSettingsView operationAdapter, BotSettingsView.SellHolder sellHolder, PositionEntry positionEntry) {
        this.adapter = operationAdapter;
        this.holder = sellHolder;
        this.entry = positionEntry;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus does nothing.
        if (!hasFocus) {
            String charSequence = this.holder.multValue.getText().toString();
            if (this.adapter.listener != null) {
                this.adapter.listener.onMultChanged(this.entry, charSequence);
            }
        }
    }
}
