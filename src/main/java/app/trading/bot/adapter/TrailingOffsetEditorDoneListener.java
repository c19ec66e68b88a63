/*
 * Commits the triggerOffsetValue text of a TrailingSellHolder row when the editor action with id 6
 * arrives. It reports the text with the row's entry through onTriggerOffsetChanged and then hides
 * the keyboard.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class TrailingOffsetEditorDoneListener implements TextView.OnEditorActionListener {
  final PositionEntry item;
  final ConditionEditor.TrailingSellHolder holder;
  final ConditionEditor owner;

  TrailingOffsetEditorDoneListener(ConditionEditor outerInstance, ConditionEditor.TrailingSellHolder trailingSellHolder, PositionEntry position) {
    owner = outerInstance;
    holder = trailingSellHolder;
    item = position;
  }

  @Override
  public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
    // Any other action id returns false, so default handling runs. The keyboard hides even with no
    // listener set.
    if (i == 6) {
      String obj = holder.triggerOffsetValue.getText().toString();
      if (owner.listener != null) {
        owner.listener.onTriggerOffsetChanged(item, obj);
      }
      AppHelper.hideKeyboard(owner.context, holder.triggerOffsetValue);
      return true;
    }
    return false;
  }
}
