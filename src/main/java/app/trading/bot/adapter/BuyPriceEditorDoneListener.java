/*
 * Commits the trigger price of a BuyHolder row when the editor action with id 6 arrives. It reads
 * triggerPriceValue, reports the raw string with the row's entry if a listener is set, and hides
 * the keyboard either way.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class BuyPriceEditorDoneListener implements TextView.OnEditorActionListener {
  final BotSettingsView owner;
  final BotSettingsView.BuyHolder holder;
  final PositionEntry item;

  BuyPriceEditorDoneListener(BotSettingsView operationAdapter, BotSettingsView.BuyHolder buyHolder, PositionEntry position) {
    owner = operationAdapter;
    holder = buyHolder;
    item = position;
  }

  @Override
  public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
    // Any other action id returns false, leaving the event to default handling.
    if (i == 6) {
      String obj = holder.triggerPriceValue.getText().toString();
      if (owner.listener != null) {
        owner.listener.onTriggerPriceChanged(item, obj);
      }
      AppHelper.hideKeyboard(owner.context, holder.triggerPriceValue);
      return true;
    }
    return false;
  }
}
