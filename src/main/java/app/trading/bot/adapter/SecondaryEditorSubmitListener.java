/*
 * Turns the keyboard's Done action on BotSettingsView's BuyHolder into an onMultChanged report for
 * the captured entry, and hides the keyboard afterwards.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class SecondaryEditorSubmitListener implements TextView.OnEditorActionListener {

  final BotSettingsView host;
  final BotSettingsView.BuyHolder holder;
  final PositionEntry item;

  SecondaryEditorSubmitListener(BotSettingsView host, BotSettingsView.BuyHolder holder, PositionEntry item) {
    this.host = host;
    this.holder = holder;
    this.item = item;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Done reports the value field's text through onMultChanged. Other actions return false for
    // default handling.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      // The value is read from holder.multValue rather than v and is passed unparsed, possibly
      // empty.
      String name = holder.multValue.getText().toString();
      if (host.listener != null) {
        host.listener.onMultChanged(item, name);
      }
      // The keyboard is hidden whether or not a listener is set, and returning true keeps the
      // editor from handling Done any further.
      AppHelper.hideKeyboard(host.context, holder.multValue);
      return true;
    }
    return false;
  }
}
