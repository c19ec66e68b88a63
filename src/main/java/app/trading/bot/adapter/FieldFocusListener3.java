/*
 * Sends the ConditionEditor BuyHolder's units text to onUnitsChanged for the row's PositionEntry
 * when the field loses focus.
 */
package app.trading.bot.adapter;

import android.view.View;
import app.trading.model.PositionEntry;

class FieldFocusListener3 implements View.OnFocusChangeListener {
    final ConditionEditor adapter;
    final ConditionEditor.BuyHolder holder;
    final PositionEntry entry;

    FieldFocusListener3(ConditionEditor operationAdapter2, ConditionEditor.BuyHolder buyHolder, PositionEntry positionEntry) {
        this.adapter = operationAdapter2;
        this.holder = buyHolder;
        this.entry = positionEntry;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        // Gaining focus is ignored. On loss the current text is passed as typed, possibly empty,
        // with no parsing.
        if (!z) {
            String obj = this.holder.unitsValue.getText().toString();
            if (this.adapter.listener != null) {
                this.adapter.listener.onUnitsChanged(this.entry, obj);
            }
        }
    }
}
