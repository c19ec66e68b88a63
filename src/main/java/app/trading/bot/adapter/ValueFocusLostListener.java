package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class ValueFocusLostListener implements View.OnFocusChangeListener {

  final OperationAdapter2 host;
  final OperationAdapter2.SellHolder holder;
  final PositionEntry item;

  ValueFocusLostListener(OperationAdapter2 host, OperationAdapter2.SellHolder holder, PositionEntry item) {
    this.host = host;
    this.holder = holder;
    this.item = item;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // Reports the value text on every focus loss, so edits count without pressing Done.
    if (!hasFocus) {
      String value = holder.valueView.getText().toString();
      if (host.listener != null) {
        host.listener.onValueChanged(item, value);
      }
    }
  }
}
