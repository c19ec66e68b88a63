/*
 * On the keyboard's Done action, sends the multValue text of a StopLossHolder row through
 * onMultChanged with the row's entry, then hides the keyboard.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class LimitEditorDoneListener implements TextView.OnEditorActionListener {
  final ConditionEditor owner;
  final ConditionEditor.StopLossHolder holder;
  final PositionEntry position;

  LimitEditorDoneListener(ConditionEditor owner, ConditionEditor.StopLossHolder holder, PositionEntry position) {
    this.owner = owner;
    this.holder = holder;
    this.position = position;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Only Done is consumed and returns true; any other action returns false. The text is passed
    // as typed, without parsing.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      String limit = holder.multValue.getText().toString();
      if (owner.listener != null) {
        owner.listener.onMultChanged(position, limit);
      }
      AppHelper.hideKeyboard(owner.context, holder.multValue);
      return true;
    }
    return false;
  }
}
