/*
 * Reports the triggerOffsetValue text of a SellHolder row through onTriggerOffsetChanged when the
 * field loses focus. QuantityEditorDoneListener makes the same call, so leaving the field by
 * tapping elsewhere also sends the value.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class QuantityFocusLostListener implements View.OnFocusChangeListener {
  final ConditionEditor owner;
  final ConditionEditor.SellHolder holder;
  final PositionEntry position;

  QuantityFocusLostListener(ConditionEditor owner, ConditionEditor.SellHolder holder, PositionEntry position) {
    this.owner = owner;
    this.holder = holder;
    this.position = position;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
      String quantity = holder.triggerOffsetValue.getText().toString();
      if (owner.listener != null) {
        owner.listener.onTriggerOffsetChanged(position, quantity);
      }
    }
  }
}
