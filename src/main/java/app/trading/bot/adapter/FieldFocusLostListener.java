/*
 * When the trigger price field of a BuyStopHolder row loses focus, reports its raw text with the
 * row's entry through onTriggerPriceChanged. It skips the report if no listener is set.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class FieldFocusLostListener implements View.OnFocusChangeListener {
  final BotSettingsView owner;
  final BotSettingsView.BuyStopHolder holder;
  final PositionEntry item;

  FieldFocusLostListener(BotSettingsView owner, BotSettingsView.BuyStopHolder vh, PositionEntry item) {
    this.owner = owner;
    this.holder = vh;
    this.item = item;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
      String s = holder.triggerPriceValue.getText().toString();
      if (owner.listener != null) {
        owner.listener.onTriggerPriceChanged(item, s);
      }
    }
  }
}
