package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class ValueEditorSubmitListener implements TextView.OnEditorActionListener {

  final OperationAdapter2 host;
  final OperationAdapter2.SellHolder holder;
  final PositionEntry item;

  ValueEditorSubmitListener(OperationAdapter2 host, OperationAdapter2.SellHolder holder, PositionEntry item) {
    this.host = host;
    this.holder = holder;
    this.item = item;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Only Done is consumed. Returning false lets any other action take its default handling.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      String value = holder.valueView.getText().toString();
      if (host.listener != null) {
        host.listener.onValueChanged(item, value);
      }
      // The keyboard is hidden even when no listener is set to receive the value.
      AppHelper.hideKeyboard(host.context, holder.valueView);
      return true;
    }
    return false;
  }
}
