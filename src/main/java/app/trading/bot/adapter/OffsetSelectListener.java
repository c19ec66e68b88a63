/*
 * Reports a spinner selection to the ConditionEditor's listener as onStopOffsetTypeSelected, with
 * the bound entry and the selected index. With no listener, or when nothing is selected, it does
 * nothing.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

class OffsetSelectListener implements AdapterView.OnItemSelectedListener {
  final ConditionEditor owner;
  final PositionEntry item;

  OffsetSelectListener(ConditionEditor owner, PositionEntry item) {
    this.owner = owner;
    this.item = item;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
    if (owner.listener != null) {
      owner.listener.onStopOffsetTypeSelected(item, position);
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
}
