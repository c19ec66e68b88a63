/*
 * Sends the OrderListAdapter StopLossHolder's mult field text, unparsed, to onUnitsEdited with the
 * row's Quote when Done is pressed.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.widget.TextView;
import app.trading.model.Quote;
import app.util.AppHelper;

class FieldEditorActionListener6 implements TextView.OnEditorActionListener {
    final OrderListAdapter adapter;
    final OrderListAdapter.StopLossHolder holder;
    final Quote quote;

    FieldEditorActionListener6(OrderListAdapter orderListAdapter, OrderListAdapter.StopLossHolder stopLossHolder, Quote quote) {
        this.adapter = orderListAdapter;
        this.holder = stopLossHolder;
        this.quote = quote;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE. Only that action is consumed; others fall through with
        // false.
        if (i == 6) {
            String obj = this.holder.multValue.getText().toString();
            if (this.adapter.listener != null) {
                this.adapter.listener.onUnitsEdited(this.quote, obj);
            }
            // The keyboard is hidden even if no listener is attached.
            AppHelper.hideKeyboard(this.adapter.context, this.holder.multValue);
            return true;
        }
        return false;
    }
}
