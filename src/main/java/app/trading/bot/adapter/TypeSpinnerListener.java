/*
 * Reacts to a spinner selection in BotSettingsView's SellHolder. It sets triggerSign to an entry
 * of the host's sellTotals and reports the position through onStopOffsetSignChanged, but only
 * while a listener is set.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

class TypeSpinnerListener implements AdapterView.OnItemSelectedListener {

  final BotSettingsView host;
  final BotSettingsView.SellHolder holder;
  final PositionEntry item;

  TypeSpinnerListener(BotSettingsView host, BotSettingsView.SellHolder holder, PositionEntry item) {
    this.host = host;
    this.holder = holder;
    this.item = item;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    if (host.listener != null) {
      String starter = host.sellTotals.get(0);
      // Position 0 shows the first entry and any later position shows the last. With two entries,
      // position 0 shows entry 0 and positions 1 and beyond show entry 1. sellTotals must not be
      // empty.
      String finisher = position > 0 ? host.sellTotals.get(host.sellTotals.size()-1) : starter;
      holder.triggerSign.setText(finisher);
      host.listener.onStopOffsetSignChanged(item, position);
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
    // Another interface callback
  }
}
