/*
 * Reports the ConditionEditor BuyStopHolder's trigger-price text to onTriggerPriceChanged with the
 * row's PositionEntry once the field loses focus.
 */
package app.trading.bot.adapter;

import android.view.View;
import app.trading.model.PositionEntry;

class FieldFocusListener4 implements View.OnFocusChangeListener {
    final ConditionEditor adapter;
    final ConditionEditor.BuyStopHolder holder;
    final PositionEntry entry;

    FieldFocusListener4(ConditionEditor operationAdapter2, ConditionEditor.BuyStopHolder buyStopHolder, PositionEntry positionEntry) {
        this.adapter = operationAdapter2;
        this.holder = buyStopHolder;
        this.entry = positionEntry;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        // Only focus loss triggers the report, so the value is read when editing leaves the field
        // rather than while typing.
        if (!z) {
            String obj = this.holder.triggerPriceValue.getText().toString();
            if (this.adapter.listener != null) {
                this.adapter.listener.onTriggerPriceChanged(this.entry, obj);
            }
        }
    }
}
