/*
 * Reports the multValue text of a BuyStopHolder row through onMultChanged when that field loses
 * focus. This matches what BuyStopOffsetEditorDoneListener sends, so the value is sent whichever
 * way the user leaves the field.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class BuyStopOffsetFocusLostListener implements View.OnFocusChangeListener {
  final BotSettingsView owner;
  final BotSettingsView.BuyStopHolder holder;
  final PositionEntry item;

  BuyStopOffsetFocusLostListener(BotSettingsView operationAdapter, BotSettingsView.BuyStopHolder buyStopHolder, PositionEntry position) {
    owner = operationAdapter;
    holder = buyStopHolder;
    item = position;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
      String str = holder.multValue.getText().toString();
      if (owner.listener != null) {
        owner.listener.onMultChanged(item, str);
      }
    }
  }
}
