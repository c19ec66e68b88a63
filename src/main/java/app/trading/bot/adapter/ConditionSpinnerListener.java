package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

/**
 * Reports the early-orders spinner choice for a trailing-buy row and adjusts multView2 from the
 * chosen option text.
 */
class ConditionSpinnerListener implements AdapterView.OnItemSelectedListener {
    final OperationAdapter2 adapter;
    final PositionEntry entry;
    final OperationAdapter2.TrailingBuyHolder holder;

    ConditionSpinnerListener(OperationAdapter2 operationAdapter2, PositionEntry positionEntry, OperationAdapter2.TrailingBuyHolder trailingBuyHolder) {
        this.adapter = operationAdapter2;
        this.entry = positionEntry;
        this.holder = trailingBuyHolder;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        // Without a listener the selection is ignored entirely, including the visibility change.
        if (this.adapter.listener != null) {
            this.adapter.listener.onEarlyOrdersSelected(this.entry, i);
            // The spinner position indexes earlyOrdersOptions directly, so both must list options
            // in the same order.
            String str = (String) this.adapter.earlyOrdersOptions.get(i);
            if (str == "EARLY ORD.\nON") {
                // 4 is INVISIBLE, so the view keeps its layout space; 0 is VISIBLE.
                this.holder.multView2.setVisibility(4);
            } else if (str == "EARLY ORD.\nOFF") {
                this.holder.multView2.setVisibility(0);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
