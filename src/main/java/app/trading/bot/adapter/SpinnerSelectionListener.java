package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;
import app.trading.model.PositionEntry;

/**
 * Updates the trigger label and reports the chosen buy price mode index.
 */
class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final OperationAdapter adapter;
    final OperationAdapter.BuyHolder holder;
    final PositionEntry entry;

    SpinnerSelectionListener(OperationAdapter operationAdapter, OperationAdapter.BuyHolder buyHolder, PositionEntry positionEntry) {
        this.adapter = operationAdapter;
        this.holder = buyHolder;
        this.entry = positionEntry;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        if (this.adapter.listener != null) {
            // Index 0 uses the first label and any higher index uses the last. modeLabels must not
            // be empty.
            String str = (String) this.adapter.modeLabels.get(0);
            if (i > 0) {
                str = (String) this.adapter.modeLabels.get(this.adapter.modeLabels.size() - 1);
            }
            // The label changes only when a listener is set.
            this.holder.triggerLabel.setText(str);
            this.adapter.listener.onBuyPriceModeChanged(this.entry, i);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
