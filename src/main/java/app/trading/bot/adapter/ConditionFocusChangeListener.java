package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

/**
 * Sends the stop-loss multValue text to onValueEdited when the field loses focus, matching the
 * Done handling in ConditionEditorActionListener.
 */
class ConditionFocusChangeListener implements View.OnFocusChangeListener {
    final OperationAdapter2 adapter;
    final OperationAdapter2.StopLossHolder holder;
    final PositionEntry entry;

    ConditionFocusChangeListener(OperationAdapter2 operationAdapter2, OperationAdapter2.StopLossHolder stopLossHolder, PositionEntry positionEntry) {
        this.adapter = operationAdapter2;
        this.holder = stopLossHolder;
        this.entry = positionEntry;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus is ignored.
        if (!hasFocus) {
            String charSequence = this.holder.multValue.getText().toString();
            if (this.adapter.listener != null) {
                this.adapter.listener.onValueEdited(this.entry, charSequence);
            }
        }
    }
}
