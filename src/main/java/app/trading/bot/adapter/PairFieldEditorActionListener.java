/*
 * On the keyboard's Done action in a BotSettingsView buy row, reads the total field's raw text and
 * reports it with the row's PositionEntry through onTotalChanged. It then hides the keyboard,
 * whether or not a listener is set.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class PairFieldEditorActionListener implements TextView.OnEditorActionListener {

    final BotSettingsView owner;
    final BotSettingsView.BuyHolder holder;
    final PositionEntry item;

    PairFieldEditorActionListener(final BotSettingsView owner, final BotSettingsView.BuyHolder holder, final PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE){
            final String txt = holder.totalValue.getText().toString();
            if (owner.listener != null)
                owner.listener.onTotalChanged(item, txt);
            AppHelper.hideKeyboard(owner.context, holder.totalValue);
            // Done is consumed here. Other editor actions return false and keep their default
            // behaviour.
            return true;
        }
        return false;
    }

}
