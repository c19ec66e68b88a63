/*
 * Handles the keyboard Done action on a position row's close-amount field: it clears the field's
 * focus and hides the keyboard through the adapter's context. Clearing focus also fires the
 * CloseValueFocusListener on the same field, which reports the amount. Only Done is consumed;
 * other actions return false.
 */
package app.trading.orders.list;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util.AppHelper;

// RD - Position close amount - listeners
class CloseValueEditorListener implements TextView.OnEditorActionListener {
    final PositionsAdapter adapter;
    final PositionsAdapter.PositionViewHolder holder;

    CloseValueEditorListener(PositionsAdapter adapter, PositionsAdapter.PositionViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            holder.closeValue.clearFocus();
            AppHelper.hideKeyboard(adapter.context, holder.closeValue);
            return true;
        }
        return false;
    }
}
