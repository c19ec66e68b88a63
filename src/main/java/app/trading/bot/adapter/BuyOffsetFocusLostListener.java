/*
 * Commits the price offset of a BuyHolder row when its field loses focus, reporting the raw,
 * unparsed string with the row's entry. BuyOffsetEditorDoneListener reports the same field on
 * Done, so either way of leaving the field sends the value.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class BuyOffsetFocusLostListener implements View.OnFocusChangeListener {
  final BotSettingsView owner;
  final BotSettingsView.BuyHolder holder;
  final PositionEntry item;

  BuyOffsetFocusLostListener(BotSettingsView operationAdapter, BotSettingsView.BuyHolder buyHolder, PositionEntry position) {
    owner = operationAdapter;
    holder = buyHolder;
    item = position;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
      String str = holder.priceOffsetValue.getText().toString();
      if (owner.listener != null) {
        owner.listener.onPriceOffsetChanged(item, str);
      }
    }
  }
}
