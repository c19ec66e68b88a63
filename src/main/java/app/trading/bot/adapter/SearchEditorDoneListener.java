/*
 * On the keyboard's Done action, reads the triggerOffsetValue text of a BuyStopHolder row and
 * reports it with the row's quote through onTriggerOffsetEdited, then hides the keyboard.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.Quote;
import app.util.AppHelper;

class SearchEditorDoneListener implements TextView.OnEditorActionListener {
  final OrderListAdapter.BuyStopHolder holder;
  final Quote item;
  final OrderListAdapter owner;

  SearchEditorDoneListener(OrderListAdapter orderListAdapter, OrderListAdapter.BuyStopHolder buyStopHolder, Quote quote) {
    owner = orderListAdapter;
    holder = buyStopHolder;
    item = quote;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // The keyboard hides even with no listener set. Done returns true as handled, any other action
    // false.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      String price = holder.triggerOffsetValue.getText().toString();
      if (owner.listener != null) {
        owner.listener.onTriggerOffsetEdited(item, price);
      }
      AppHelper.hideKeyboard(owner.context, holder.triggerOffsetValue);
      return true;
    }
    return false;
  }
}
