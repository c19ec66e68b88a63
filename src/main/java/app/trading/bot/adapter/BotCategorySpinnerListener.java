/*
 * When a spinner item is selected, sends its position and the row's position entry to
 * onLeverageSelected. It then shows the matching entry of the editor's trailingLeverageOptions in
 * the row's leverageValue label.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

/**
 * Notifies the listener of the selected option and shows its text in the row.
 */
class BotCategorySpinnerListener implements AdapterView.OnItemSelectedListener {

    private final ConditionEditor owner;
    private final PositionEntry item;
    private final ConditionEditor.SellHolder holder;

    BotCategorySpinnerListener(ConditionEditor owner, PositionEntry item, ConditionEditor.SellHolder holder) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The label changes only while a listener is set. The position indexes
        // trailingLeverageOptions directly, so that list must match the spinner's entries:
        // position 2 shows the option at index 2.
        if (owner.listener != null) {
            owner.listener.onLeverageSelected(item, position);
            String selection = owner.trailingLeverageOptions.get(position);
            holder.leverageValue.setText(selection);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // No op
    }
}
