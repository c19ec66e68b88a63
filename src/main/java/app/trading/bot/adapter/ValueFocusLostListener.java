/*
 * When the attached view loses focus, sends the SellHolder's unitsValue text to ConditionEditor's
 * listener as onUnitsChanged. This is the same report ValueEditorSubmitListener sends on Done;
 * gaining focus does nothing.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class ValueFocusLostListener implements View.OnFocusChangeListener {

  final ConditionEditor host;
  final ConditionEditor.SellHolder holder;
  final PositionEntry item;

  ValueFocusLostListener(ConditionEditor host, ConditionEditor.SellHolder holder, PositionEntry item) {
    this.host = host;
    this.holder = holder;
    this.item = item;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
      String value = holder.unitsValue.getText().toString();
      if (host.listener != null) {
        host.listener.onUnitsChanged(item, value);
      }
    }
  }
}
