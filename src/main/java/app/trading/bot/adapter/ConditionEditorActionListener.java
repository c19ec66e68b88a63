package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

/**
 * On Done, sends the stop-loss row's multValue text to onValueEdited and hides the keyboard.
 */
class ConditionEditorActionListener implements TextView.OnEditorActionListener {
    final OperationAdapter2 adapter;
    final OperationAdapter2.StopLossHolder holder;
    final PositionEntry entry;

    ConditionEditorActionListener(OperationAdapter2 operationAdapter2, OperationAdapter2.StopLossHolder stopLossHolder, PositionEntry positionEntry) {
        this.adapter = operationAdapter2;
        this.holder = stopLossHolder;
        this.entry = positionEntry;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only IME_ACTION_DONE (6) is handled; returning false lets other actions fall through to
        // default handling.
        if (i != 6) {
            return false;
        }
        String charSequence = this.holder.multValue.getText().toString();
        if (this.adapter.listener != null) {
            this.adapter.listener.onValueEdited(this.entry, charSequence);
        }
        // Runs even when no listener is set.
        AppHelper.hideKeyboard(this.adapter.context, this.holder.multValue);
        return true;
    }
}
