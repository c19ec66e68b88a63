/*
 * Turns the keyboard's Done action on ConditionEditor's SellHolder into an onUnitsChanged report
 * carrying the unitsValue text for the captured entry, and then hides the keyboard.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class ValueEditorSubmitListener implements TextView.OnEditorActionListener {

  final ConditionEditor host;
  final ConditionEditor.SellHolder holder;
  final PositionEntry item;

  ValueEditorSubmitListener(ConditionEditor host, ConditionEditor.SellHolder holder, PositionEntry item) {
    this.host = host;
    this.holder = holder;
    this.item = item;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      // The text comes from holder.unitsValue rather than v and is sent unparsed, possibly empty.
      String value = holder.unitsValue.getText().toString();
      if (host.listener != null) {
        host.listener.onUnitsChanged(item, value);
      }
      // The keyboard is hidden whether or not a listener is set; true consumes Done.
      AppHelper.hideKeyboard(host.context, holder.unitsValue);
      return true;
    }
    // Other actions return false so the editor handles them normally.
    return false;
  }
}
