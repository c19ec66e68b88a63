/*
 * On Done, reads the ConditionEditor BuyHolder's total field and reports the raw string to
 * onTotalChanged together with the row's PositionEntry.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.widget.TextView;
import app.trading.model.PositionEntry;
import app.util.AppHelper;

class FieldEditorActionListener8 implements TextView.OnEditorActionListener {
    final ConditionEditor adapter;
    final ConditionEditor.BuyHolder holder;
    final PositionEntry entry;

    FieldEditorActionListener8(ConditionEditor operationAdapter2, ConditionEditor.BuyHolder buyHolder, PositionEntry positionEntry) {
        this.adapter = operationAdapter2;
        this.holder = buyHolder;
        this.entry = positionEntry;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE; other actions are not consumed and return false.
        if (i == 6) {
            String obj = this.holder.totalValue.getText().toString();
            if (this.adapter.listener != null) {
                this.adapter.listener.onTotalChanged(this.entry, obj);
            }
            // The keyboard closes whether or not a listener took the value, and the Done action is
            // consumed either way.
            AppHelper.hideKeyboard(this.adapter.context, this.holder.totalValue);
            return true;
        }
        return false;
    }
}
