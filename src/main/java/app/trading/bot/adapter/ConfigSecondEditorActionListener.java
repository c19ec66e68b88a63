/*
 * Handles the keyboard Done action on a settings-view sell row's price offset field. It works like
 * the trigger offset handler for the same holder type, but reads priceOffsetValue and reports
 * through onPriceOffsetChanged with the row's position entry.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class ConfigSecondEditorActionListener implements TextView.OnEditorActionListener {

    private final BotSettingsView owner;
    private final BotSettingsView.SellHolder holder;
    private final PositionEntry item;

    ConfigSecondEditorActionListener(BotSettingsView owner, BotSettingsView.SellHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true marks Done as consumed. Any other action falls through to return false,
        // so the text view applies its default behaviour.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The price field's raw text goes to onPriceOffsetChanged, and the keyboard is hidden
            // even without a listener.
            String val = holder.priceOffsetValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onPriceOffsetChanged(item, val);
            }
            AppHelper.hideKeyboard(owner.context, holder.priceOffsetValue);
            return true;
        }
        return false;
    }
}
