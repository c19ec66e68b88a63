/*
 * On focus loss, hands the BotSettingsView TrailingBuyHolder's total field text to onTotalChanged
 * together with the row's PositionEntry.
 */
package app.trading.bot.adapter;

import android.view.View;
import app.trading.model.PositionEntry;

class FieldFocusListener5 implements View.OnFocusChangeListener {
    final BotSettingsView adapter;
    final BotSettingsView.TrailingBuyHolder holder;
    final PositionEntry entry;

    FieldFocusListener5(BotSettingsView operationAdapter, BotSettingsView.TrailingBuyHolder trailingBuyHolder, PositionEntry positionEntry) {
        this.adapter = operationAdapter;
        this.holder = trailingBuyHolder;
        this.entry = positionEntry;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        // Acts only when z is false, that is, when focus leaves the field. Nothing is sent without
        // a listener.
        if (!z) {
            String obj = this.holder.totalValue.getText().toString();
            if (this.adapter.listener != null) {
                this.adapter.listener.onTotalChanged(this.entry, obj);
            }
        }
    }
}
