/*
 * Reacts to a spinner selection in OrderListAdapter's BuyHolder. It sets triggerSign to an entry
 * of the adapter's buyTotals and reports the chosen position through onTriggerSignSelected, but
 * only while a listener is set.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.Quote;

class RuleSpinnerListener implements AdapterView.OnItemSelectedListener {

  final OrderListAdapter host;
  final OrderListAdapter.BuyHolder holder;
  final Quote item;

  RuleSpinnerListener(OrderListAdapter host, OrderListAdapter.BuyHolder holder, Quote item) {
    this.host = host;
    this.holder = holder;
    this.item = item;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    if (host.listener != null) {
      String starter = host.buyTotals.get(0);
      // Position 0 shows the first entry and any later position shows the last one. With three
      // entries, positions 1 and 2 both show entry 2. buyTotals must hold at least one entry.
      String finisher = position > 0 ? host.buyTotals.get(host.buyTotals.size()-1) : starter;
      holder.triggerSign.setText(finisher);
      host.listener.onTriggerSignSelected(item, position);
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
    // Another interface callback
  }
}
