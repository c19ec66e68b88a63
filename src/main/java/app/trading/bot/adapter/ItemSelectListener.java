/*
 * Relays a spinner selection to the ConditionEditor's listener as onPriceSignSelected, with the
 * bound entry and the chosen index.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

class ItemSelectListener implements AdapterView.OnItemSelectedListener {
  final ConditionEditor owner;
  final PositionEntry item;

  ItemSelectListener(ConditionEditor owner, PositionEntry item) {
    this.owner = owner;
    this.item = item;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // Index 0 is the first spinner item. Clearing the selection reaches onNothingSelected, which
    // reports nothing.
    if (owner.listener != null) {
      owner.listener.onPriceSignSelected(item, position);
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
}
