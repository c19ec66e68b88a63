/*
 * On the Done action of the total field in a ConditionEditor trailing-buy row, passes the raw text
 * to onTotalChanged for the row's PositionEntry and hides the soft keyboard.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class ConditionTotalEditorListener implements TextView.OnEditorActionListener {
    final ConditionEditor owner;
    final ConditionEditor.TrailingBuyHolder holder;
    final PositionEntry item;

    ConditionTotalEditorListener(ConditionEditor owner, ConditionEditor.TrailingBuyHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Returns true only for Done, and other actions return false so the platform handles them.
        // The keyboard is hidden even when no listener is set.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String value = holder.totalValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onTotalChanged(item, value);
            }
            AppHelper.hideKeyboard(owner.context, holder.totalValue);
            handled = true;
        }
        return handled;
    }
}
