/*
 * Sends the buy stop trigger offset text to the settings view's listener once the field loses
 * focus. A value typed and left without Done is still reported.
 */
package app.trading.bot.adapter;

import android.view.View;
import app.trading.model.PositionEntry;

class OperationTriggerOffsetFocusListener implements View.OnFocusChangeListener {
    private final BotSettingsView owner;
    private final BotSettingsView.BuyStopHolder holder;
    private final PositionEntry item;

    OperationTriggerOffsetFocusListener(BotSettingsView owner, BotSettingsView.BuyStopHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the focus-lost edge acts. The string goes out raw, and with no listener nothing is
        // reported.
        if (!hasFocus) {
            String value = holder.triggerOffsetValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onTriggerOffsetChanged(item, value);
            }
        }
    }

}
