/*
 * Commits the buy price field when the keyboard's Done action fires. It sends the field's current
 * text, tied to the row's PositionEntry, to the settings view's listener, then closes the
 * keyboard.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import app.trading.model.PositionEntry;
import app.util.AppHelper;

class OperationPriceEditorListener implements TextView.OnEditorActionListener {
    private final BotSettingsView owner;
    private final BotSettingsView.BuyHolder holder;
    private final PositionEntry item;

    OperationPriceEditorListener(BotSettingsView owner, BotSettingsView.BuyHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other IME actions return false, so the framework still handles them. Returning true on
        // Done consumes the event.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String value = holder.priceValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onPriceChanged(item, value);
            }
            // The keyboard is hidden even when there is no listener. The text goes out unparsed,
            // so it may be empty or not numeric.
            AppHelper.hideKeyboard(owner.context, holder.priceValue);
            return true;
        }
        return false;
    }

}
