/*
 * On the keyboard's Done action, passes the BotSettingsView TrailingBuyHolder's total field text
 * to onTotalChanged for the row's PositionEntry.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.widget.TextView;
import app.trading.model.PositionEntry;
import app.util.AppHelper;

class FieldEditorActionListener5 implements TextView.OnEditorActionListener {
    final BotSettingsView adapter;
    final BotSettingsView.TrailingBuyHolder holder;
    final PositionEntry entry;

    FieldEditorActionListener5(BotSettingsView operationAdapter, BotSettingsView.TrailingBuyHolder trailingBuyHolder, PositionEntry positionEntry) {
        this.adapter = operationAdapter;
        this.holder = trailingBuyHolder;
        this.entry = positionEntry;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Matches EditorInfo.IME_ACTION_DONE (6). Returning true stops further handling of that
        // action, while other actions return false.
        if (i == 6) {
            String obj = this.holder.totalValue.getText().toString();
            if (this.adapter.listener != null) {
                this.adapter.listener.onTotalChanged(this.entry, obj);
            }
            // The keyboard is hidden for the Done action regardless of whether a listener is set.
            AppHelper.hideKeyboard(this.adapter.context, this.holder.totalValue);
            return true;
        }
        return false;
    }
}
