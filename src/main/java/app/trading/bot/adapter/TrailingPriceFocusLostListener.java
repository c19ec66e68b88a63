/*
 * When the multValue field of a TrailingSellHolder row loses focus, reports its raw text with the
 * row's entry through onMultChanged. Gaining focus does nothing, and no report is made without a
 * listener.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class TrailingPriceFocusLostListener implements View.OnFocusChangeListener {
  final ConditionEditor owner;
  final ConditionEditor.TrailingSellHolder holder;
  final PositionEntry item;

  TrailingPriceFocusLostListener(ConditionEditor owner, ConditionEditor.TrailingSellHolder holder, PositionEntry item) {
    this.owner = owner;
    this.holder = holder;
    this.item = item;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
      String s = holder.multValue.getText().toString();
      if (owner.listener != null) {
        owner.listener.onMultChanged(item, s);
      }
    }
  }
}
