/*
 * Handles the keyboard's Done action on OrderListAdapter's TrailingBuyHolder. The multValue text
 * is sent to onUnitsEdited for the captured Quote, and the keyboard is hidden.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.Quote;
import app.util.AppHelper;

class NameEditorSubmitListener implements TextView.OnEditorActionListener {

  final OrderListAdapter host;
  final OrderListAdapter.TrailingBuyHolder holder;
  final Quote item;

  NameEditorSubmitListener(OrderListAdapter host, OrderListAdapter.TrailingBuyHolder holder, Quote item) {
    this.host = host;
    this.holder = holder;
    this.item = item;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      // The text comes from holder.multValue rather than v, and it is passed on unparsed, possibly
      // empty.
      String name = holder.multValue.getText().toString();
      if (host.listener != null) {
        host.listener.onUnitsEdited(item, name);
      }
      // The keyboard is hidden even when no listener is set; returning true marks the action as
      // consumed.
      AppHelper.hideKeyboard(host.context, holder.multValue);
      return true;
    }
    // Any other action id returns false and is left to the editor's default handling.
    return false;
  }
}
