/*
 * Forwards a spinner selection to the ConditionEditor's listener as onUnitsTypeSelected, with the
 * bound entry and the zero-based index of the chosen item. Nothing is reported without a listener.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
  final ConditionEditor owner;
  final PositionEntry item;

  SpinnerSelectListener(ConditionEditor owner, PositionEntry item) {
    this.owner = owner;
    this.item = item;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
    if (owner.listener != null) {
      owner.listener.onUnitsTypeSelected(item, position);
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
}
