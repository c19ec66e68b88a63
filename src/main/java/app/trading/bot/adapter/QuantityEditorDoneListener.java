/*
 * On the keyboard's Done action, reads the triggerOffsetValue text of a SellHolder row and reports
 * it through onTriggerOffsetChanged with the row's entry. It then hides the keyboard for that
 * field.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class QuantityEditorDoneListener implements TextView.OnEditorActionListener {
  final ConditionEditor owner;
  final ConditionEditor.SellHolder holder;
  final PositionEntry position;

  QuantityEditorDoneListener(ConditionEditor owner, ConditionEditor.SellHolder holder, PositionEntry position) {
    this.owner = owner;
    this.holder = holder;
    this.position = position;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Returning true marks Done as handled, so the editor skips its default handling. Other
    // actions return false and are left alone.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      String quantity = holder.triggerOffsetValue.getText().toString();
      if (owner.listener != null) {
        owner.listener.onTriggerOffsetChanged(position, quantity);
      }
      AppHelper.hideKeyboard(owner.context, holder.triggerOffsetValue);
      return true;
    }
    return false;
  }
}
