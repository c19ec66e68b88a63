/*
 * Commits the trigger price of a TrailingSellHolder row on the keyboard's Done action. It reads
 * triggerPriceValue, reports it through the ConditionEditor's listener, then hides the keyboard.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class FormEditorDoneListener implements TextView.OnEditorActionListener {
  final ConditionEditor owner;
  final ConditionEditor.TrailingSellHolder holder;
  final PositionEntry item;

  FormEditorDoneListener(ConditionEditor owner, ConditionEditor.TrailingSellHolder holder, PositionEntry item) {
    this.owner = owner;
    this.holder = holder;
    this.item = item;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // The keyboard is hidden even when no listener is set. Returning true marks Done as handled,
    // while other actions return false.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      String s = holder.triggerPriceValue.getText().toString();
      if (owner.listener != null) {
        owner.listener.onTriggerPriceChanged(item, s);
      }
      AppHelper.hideKeyboard(owner.context, holder.triggerPriceValue);
      return true;
    }
    return false;
  }
}
