/*
 * Handles the leverage spinner of a BuyHolder row: the listener gets the chosen position, and the
 * matching label is copied into leverageValue.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

class ConditionSpinnerTextListener implements AdapterView.OnItemSelectedListener {

    final PositionEntry item;
    final ConditionEditor.BuyHolder holder;
    final ConditionEditor owner;

    ConditionSpinnerTextListener(ConditionEditor owner, PositionEntry item, ConditionEditor.BuyHolder holder) {
        this.item = item;
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (owner.listener != null) {
            owner.listener.onLeverageSelected(item, position);
            // position indexes owner.leverageOptions, so that list must line up with the spinner's
            // entries. The text update is skipped when no listener is set.
            String triggerText = owner.leverageOptions.get(position);
            holder.leverageValue.setText(triggerText);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
