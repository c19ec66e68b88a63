/*
 * Commits the price offset of a row held in a BotSettingsView.BuyHolder when the keyboard's Done
 * action fires. It reads priceOffsetValue and passes the raw string, with the row's entry, to the
 * owner's listener. Then it hides the keyboard.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class BuyOffsetEditorDoneListener implements TextView.OnEditorActionListener {
  final BotSettingsView owner;
  final BotSettingsView.BuyHolder holder;
  final PositionEntry item;

  BuyOffsetEditorDoneListener(BotSettingsView operationAdapter, BotSettingsView.BuyHolder buyHolder, PositionEntry position) {
    owner = operationAdapter;
    holder = buyHolder;
    item = position;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Other actions return false, so the editor's default handling still runs.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      String str = holder.priceOffsetValue.getText().toString();
      if (owner.listener != null) {
        owner.listener.onPriceOffsetChanged(item, str);
      }
      AppHelper.hideKeyboard(owner.context, holder.priceOffsetValue);
      return true;
    }
    return false;
  }
}
