/*
 * Passes the ConditionEditor BuyStopHolder's mult field text to onMultChanged for the row's
 * PositionEntry when the keyboard's Done action is used.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.widget.TextView;
import app.trading.model.PositionEntry;
import app.util.AppHelper;

class FieldEditorActionListener9 implements TextView.OnEditorActionListener {
    final ConditionEditor adapter;
    final ConditionEditor.BuyStopHolder holder;
    final PositionEntry entry;

    FieldEditorActionListener9(ConditionEditor operationAdapter2, ConditionEditor.BuyStopHolder buyStopHolder, PositionEntry positionEntry) {
        this.adapter = operationAdapter2;
        this.holder = buyStopHolder;
        this.entry = positionEntry;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Matches EditorInfo.IME_ACTION_DONE (6) and consumes it; every other action returns
        // false.
        if (i == 6) {
            String obj = this.holder.multValue.getText().toString();
            if (this.adapter.listener != null) {
                this.adapter.listener.onMultChanged(this.entry, obj);
            }
            // The keyboard is hidden even when no listener is present.
            AppHelper.hideKeyboard(this.adapter.context, this.holder.multValue);
            return true;
        }
        return false;
    }
}
