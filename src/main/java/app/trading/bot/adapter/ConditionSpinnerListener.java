/*
 * Handles the early-orders spinner of a ConditionEditor trailing-buy row. Each selection is
 * reported for the bound entry, and the chosen label decides whether the multiplier container
 * shows.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

/**
 * Reports the early-orders spinner choice for a trailing-buy row and adjusts multContainer from the
 * chosen option text.
 */
class ConditionSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ConditionEditor adapter;
    final PositionEntry entry;
    final ConditionEditor.TrailingBuyHolder holder;

    ConditionSpinnerListener(ConditionEditor operationAdapter2, PositionEntry positionEntry, ConditionEditor.TrailingBuyHolder trailingBuyHolder) {
        this.adapter = operationAdapter2;
        this.entry = positionEntry;
        this.holder = trailingBuyHolder;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        // With no listener set, neither the report nor the visibility change happens.
        if (this.adapter.listener != null) {
            this.adapter.listener.onEarlyOrdersSelected(this.entry, i);
            // Reads the label at the same position as the selection, so earlyOrdersOptions must
            // list the spinner's options in the same order. A position past its end throws, and
            // the listener has already been told before the view changes.
            String str = (String) this.adapter.earlyOrdersOptions.get(i);
            if (str == "EARLY ORD.\nON") {
                // INVISIBLE keeps the view's layout space.
                this.holder.multContainer.setVisibility(View.INVISIBLE);
            } else if (str == "EARLY ORD.\nOFF") {
                this.holder.multContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
