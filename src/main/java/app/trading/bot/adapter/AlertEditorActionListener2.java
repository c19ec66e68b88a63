/*
 * Handles the keyboard Done action on a trailing-buy row's stop offset field. It sends the field's
 * raw text and the row's quote to the adapter's listener, then hides the keyboard.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.Quote;
import app.util.AppHelper;

class AlertEditorActionListener2 implements TextView.OnEditorActionListener {

    private final OrderListAdapter owner;
    private final OrderListAdapter.TrailingBuyHolder holder;
    private final Quote item;

    AlertEditorActionListener2(OrderListAdapter owner, OrderListAdapter.TrailingBuyHolder holder, Quote item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Done is consumed by returning true. Any other action returns false, so the text
        // view keeps its default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String val = holder.stopOffsetValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onStopOffsetEdited(item, val);
            }
            // The keyboard is hidden even when no listener is set.
            AppHelper.hideKeyboard(owner.context, holder.stopOffsetValue);
            return true;
        }
        return false;
    }
}
