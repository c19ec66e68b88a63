/*
 * Handles the trigger-sign spinner of a ConditionEditor buy row: it writes a label taken from
 * buyTotalOptions into the row and reports the selected index with the row's PositionEntry.
 */
package app.trading.bot.adapter;

import android.widget.AdapterView;

import app.trading.model.PositionEntry;

class  SpinnerSelectListener2 implements android.widget.AdapterView.OnItemSelectedListener {
    final ConditionEditor form;
    final ConditionEditor.BuyHolder row;
    final PositionEntry  key;

    SpinnerSelectListener2(ConditionEditor form, ConditionEditor.BuyHolder row, PositionEntry key) {
        this.form = form;
        this.row = row;
        this.key = key;
    }
    @Override
    public void onItemSelected(AdapterView<?> adapterView, android.view.View view, int i, long l) {
        if (form.listener != null) {
            // Only two labels are used: index 0 takes the first option and any higher index the
            // last. With three options, i = 1 and i = 2 both show option 2, while the raw index is
            // still reported afterwards.
            String newValue = (String) form.buyTotalOptions.get(0);
            if (i > 0) {
                newValue = (String)form.buyTotalOptions.get(form.buyTotalOptions.size() - 1);
            }

            row.triggerSign.setText(newValue);
            form.listener.onTriggerSignSelected(key, i);
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {}
}
