/*
 * When the keyboard's Done action fires on the stop offset field, sends the field's text for the
 * row's Quote to the order list adapter's listener. It then closes the keyboard and consumes the
 * action.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import app.trading.model.Quote;
import app.util.AppHelper;

class QuoteStopOffsetEditorListener implements TextView.OnEditorActionListener {
    private final OrderListAdapter owner;
    private final OrderListAdapter.TrailingSellHolder holder;
    private final Quote item;

    QuoteStopOffsetEditorListener(OrderListAdapter owner, OrderListAdapter.TrailingSellHolder holder, Quote item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other actions return false, so the framework handles them as usual.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String value = holder.stopOffsetValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onStopOffsetEdited(item, value);
            }
            // The keyboard closes even if there is no listener. The raw text, possibly empty, is
            // passed without validation.
            AppHelper.hideKeyboard(owner.context, holder.stopOffsetValue);
            return true;
        }
        return false;
    }

}
