/*
 * On the keyboard's Done action, reads the multValue text of a BuyStopHolder row and reports it
 * through onMultChanged with the row's entry, then hides the keyboard. The string goes unparsed,
 * so an empty field reports an empty string.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class BuyStopOffsetEditorDoneListener implements TextView.OnEditorActionListener {
  final BotSettingsView owner;
  final BotSettingsView.BuyStopHolder holder;
  final PositionEntry item;

  BuyStopOffsetEditorDoneListener(BotSettingsView operationAdapter, BotSettingsView.BuyStopHolder buyStopHolder, PositionEntry position) {
    owner = operationAdapter;
    holder = buyStopHolder;
    item = position;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Returning true consumes Done; other actions return false.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      String str = holder.multValue.getText().toString();
      if (owner.listener != null) {
        owner.listener.onMultChanged(item, str);
      }
      AppHelper.hideKeyboard(owner.context, holder.multValue);
      return true;
    }
    return false;
  }
}
