package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

/**
 * When the buy row's multValue loses focus, its text goes to onMultChanged. This is the same call
 * ConditionEditorActionListener2 makes on Done.
 */
class ConditionFocusChangeListener2 implements View.OnFocusChangeListener {
    final ConditionEditor adapter;
    final ConditionEditor.BuyHolder holder;
    final PositionEntry entry;

    ConditionFocusChangeListener2(ConditionEditor operationAdapter2, ConditionEditor.BuyHolder buyHolder, PositionEntry positionEntry) {
        this.adapter = operationAdapter2;
        this.holder = buyHolder;
        this.entry = positionEntry;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus does nothing.
        if (!hasFocus) {
            String charSequence = this.holder.multValue.getText().toString();
            if (this.adapter.listener != null) {
                this.adapter.listener.onMultChanged(this.entry, charSequence);
            }
        }
    }
}
