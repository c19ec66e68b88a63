/*
 * When the attached view loses focus, sends the TrailingSellHolder's stopOffsetInput text to
 * BotSettingsView's listener as onStopOffsetChanged for the entry. Gaining focus does nothing.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class NameFocusLostListener implements View.OnFocusChangeListener {

  final BotSettingsView host;
  final BotSettingsView.TrailingSellHolder holder;
  final PositionEntry item;

  NameFocusLostListener(BotSettingsView host, BotSettingsView.TrailingSellHolder holder, PositionEntry item) {
    this.host = host;
    this.holder = holder;
    this.item = item;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
      // The raw text is sent, possibly empty, and no parsing happens here.
      String name = holder.stopOffsetInput.getText().toString();
      if (host.listener != null) {
        host.listener.onStopOffsetChanged(item, name);
      }
    }
  }
}
