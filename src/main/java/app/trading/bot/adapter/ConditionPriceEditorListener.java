/*
 * On the Done action of the price field in a ConditionEditor sell row, passes the field's raw text
 * to onPriceChanged for the row's PositionEntry and hides the soft keyboard.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class ConditionPriceEditorListener implements TextView.OnEditorActionListener {
    final ConditionEditor owner;
    final ConditionEditor.SellHolder holder;
    final PositionEntry item;

    ConditionPriceEditorListener(ConditionEditor owner, ConditionEditor.SellHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only Done is handled and returns true; any other action returns false, which leaves
        // default handling in place. The keyboard closes even when no listener is set.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String value = holder.priceValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onPriceChanged(item, value);
            }
            AppHelper.hideKeyboard(owner.context, holder.priceValue);
            handled = true;
        }
        return handled;
    }
}
