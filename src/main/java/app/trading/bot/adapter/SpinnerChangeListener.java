/*
 * Forwards a spinner selection to the ConditionEditor's listener as onTriggerSignSelected, with
 * the bound entry and the chosen item's zero-based index. Clearing the selection, or a missing
 * listener, reports nothing.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

class SpinnerChangeListener implements AdapterView.OnItemSelectedListener {
  final ConditionEditor owner;
  final PositionEntry item;

  SpinnerChangeListener(ConditionEditor owner, PositionEntry position) {
    this.owner = owner;
    this.item = position;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
    if (owner.listener != null) {
      owner.listener.onTriggerSignSelected(item, position);
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
}
