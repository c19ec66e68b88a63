/*
 * Turns the keyboard's Done action on BotSettingsView's TrailingSellHolder into an onUnitsChanged
 * report carrying the unitsValue text for the captured entry, and then hides the keyboard.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class ThirdEditorSubmitListener implements TextView.OnEditorActionListener {

  final BotSettingsView host;
  final BotSettingsView.TrailingSellHolder holder;
  final PositionEntry item;

  ThirdEditorSubmitListener(BotSettingsView host, BotSettingsView.TrailingSellHolder holder, PositionEntry item) {
    this.host = host;
    this.holder = holder;
    this.item = item;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      // The text comes from holder.unitsValue, not v, and is passed unparsed, possibly empty.
      String value = holder.unitsValue.getText().toString();
      if (host.listener != null) {
        host.listener.onUnitsChanged(item, value);
      }
      // The keyboard is hidden even with no listener set; returning true consumes Done.
      AppHelper.hideKeyboard(host.context, holder.unitsValue);
      return true;
    }
    // Any other action returns false and is left to default handling.
    return false;
  }
}
