/*
 * Forwards a spinner selection to the ConditionEditor's listener as onSellPercentageTypeSelected,
 * passing the bound entry and the zero-based index of the chosen item. With no listener, or with
 * nothing selected, nothing is reported.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

class SellTotalSelectListener implements AdapterView.OnItemSelectedListener {
  final ConditionEditor owner;
  final PositionEntry item;

  SellTotalSelectListener(ConditionEditor owner, PositionEntry position) {
    this.owner = owner;
    this.item = position;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
    if (owner.listener != null) {
      owner.listener.onSellPercentageTypeSelected(item, position);
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
}
