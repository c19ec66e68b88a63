/*
 * When the triggerOffsetValue field of a TrailingSellHolder row loses focus, reports its raw text
 * with the row's entry through onTriggerOffsetChanged. TrailingOffsetEditorDoneListener makes the
 * same call, so either way of leaving the field sends the value.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class TrailingOffsetFocusLostListener implements View.OnFocusChangeListener {
  final ConditionEditor owner;
  final ConditionEditor.TrailingSellHolder holder;
  final PositionEntry item;

  TrailingOffsetFocusLostListener(ConditionEditor adapter, ConditionEditor.TrailingSellHolder holder, PositionEntry item) {
    this.owner = adapter;
    this.holder = holder;
    this.item = item;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
      String s = holder.triggerOffsetValue.getText().toString();
      if (owner.listener != null) {
        owner.listener.onTriggerOffsetChanged(item, s);
      }
    }
  }
}
