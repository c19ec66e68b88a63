package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class TrailingOffsetFocusLostListener implements View.OnFocusChangeListener {
  final OperationAdapter2 owner;
  final OperationAdapter2.TrailingSellHolder holder;
  final PositionEntry item;

  TrailingOffsetFocusLostListener(OperationAdapter2 adapter, OperationAdapter2.TrailingSellHolder holder, PositionEntry item) {
    this.owner = adapter;
    this.holder = holder;
    this.item = item;
  }

  /**
   * Fires on every focus loss, changed or not, so the receiver must accept repeated identical
   * offset values, including empty text.
   */
  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
      String s = holder.offsetEdit.getText().toString();
      if (owner.listener != null) {
        owner.listener.onOffsetChanged(item, s);
      }
    }
  }
}
