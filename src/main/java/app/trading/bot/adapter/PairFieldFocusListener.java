/*
 * When the total field of a BotSettingsView buy row loses focus, its current text is reported
 * unparsed to the owner's listener via onTotalChanged with the row's PositionEntry.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class PairFieldFocusListener implements View.OnFocusChangeListener {

    final BotSettingsView owner;
    final BotSettingsView.BuyHolder holder;
    final PositionEntry item;

    PairFieldFocusListener(final BotSettingsView owner, final BotSettingsView.BuyHolder holder, final PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only focus loss commits the value; gaining focus does nothing.
        if (!hasFocus){
            final String txt = holder.totalValue.getText().toString();
            if (owner.listener != null)
                owner.listener.onTotalChanged(item, txt);
        }
    }
}
