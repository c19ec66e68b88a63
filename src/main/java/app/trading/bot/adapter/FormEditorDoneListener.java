package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class FormEditorDoneListener implements TextView.OnEditorActionListener {
  final OperationAdapter2 owner;
  final OperationAdapter2.TrailingSellHolder holder;
  final PositionEntry item;

  FormEditorDoneListener(OperationAdapter2 owner, OperationAdapter2.TrailingSellHolder holder, PositionEntry item) {
    this.owner = owner;
    this.holder = holder;
    this.item = item;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Only the Done action is handled and consumed; other actions return false so default handling
    // still runs.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      // Raw, unparsed text; it may be empty.
      String s = holder.priceEdit.getText().toString();
      if (owner.listener != null) {
        owner.listener.onPriceChanged(item, s);
      }
      // The keyboard hides even with no listener set.
      AppHelper.hideKeyboard(owner.context, holder.priceEdit);
      return true;
    }
    return false;
  }
}
