package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class TrailingOffsetEditorDoneListener implements TextView.OnEditorActionListener {
  final PositionEntry item;
  final OperationAdapter2.TrailingSellHolder holder;
  final OperationAdapter2 owner;

  TrailingOffsetEditorDoneListener(OperationAdapter2 outerInstance, OperationAdapter2.TrailingSellHolder trailingSellHolder, PositionEntry position) {
    owner = outerInstance;
    holder = trailingSellHolder;
    item = position;
  }

  @Override
  public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
    // 6 is EditorInfo.IME_ACTION_DONE; other actions return false so the framework's default
    // handling still runs.
    if (i == 6) {
      // Offset text is passed raw and may be empty.
      String obj = holder.offsetEdit.getText().toString();
      if (owner.listener != null) {
        owner.listener.onOffsetChanged(item, obj);
      }
      // The keyboard hides even with no listener set.
      AppHelper.hideKeyboard(owner.context, holder.offsetEdit);
      return true;
    }
    return false;
  }
}
