/*
 * When the attached view loses focus, sends multValue's current text to OrderListAdapter's
 * listener as onUnitsEdited. This is the same callback NameEditorSubmitListener sends on Done;
 * gaining focus does nothing.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.Quote;

class RuleFocusLostListener implements View.OnFocusChangeListener {

  final OrderListAdapter host;
  final OrderListAdapter.TrailingBuyHolder holder;
  final Quote item;

  RuleFocusLostListener(OrderListAdapter host, OrderListAdapter.TrailingBuyHolder holder, Quote item) {
    this.host = host;
    this.holder = holder;
    this.item = item;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
      String name = holder.multValue.getText().toString();
      if (host.listener != null) {
        host.listener.onUnitsEdited(item, name);
      }
    }
  }
}
