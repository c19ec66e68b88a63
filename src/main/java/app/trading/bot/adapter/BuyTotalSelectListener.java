/*
 * Forwards a spinner selection to the owner's listener as onStopOffsetSignChanged, passing the
 * bound entry and the selected index.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

class BuyTotalSelectListener implements AdapterView.OnItemSelectedListener {
  final BotSettingsView owner;
  final PositionEntry item;

  BuyTotalSelectListener(BotSettingsView owner, PositionEntry item) {
    this.owner = owner;
    this.item = item;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
    // The index is the adapter position, e.g. selecting the second item reports 1.
    if (owner.listener != null) {
      owner.listener.onStopOffsetSignChanged(item, position);
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
}
