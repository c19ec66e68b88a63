package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class BuyOffsetFocusLostListener implements View.OnFocusChangeListener {
  final OperationAdapter owner;
  final OperationAdapter.BuyHolder holder;
  final PositionEntry item;

  BuyOffsetFocusLostListener(OperationAdapter operationAdapter, OperationAdapter.BuyHolder buyHolder, PositionEntry position) {
    owner = operationAdapter;
    holder = buyHolder;
    item = position;
  }

  /**
   * Fires on every focus loss, changed or not, so the receiver must accept repeated identical
   * offset values, including empty text.
   */
  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
      String str = holder.offsetEdit.getText().toString();
      if (owner.listener != null) {
        owner.listener.onOffsetChanged(item, str);
      }
    }
  }
}
