/*
 * Sends a click to the captured SellHolder's triggerSignSpinner through performClick, so tapping
 * the attached view opens the spinner as if it were tapped directly.
 */
package app.trading.bot.adapter;

import android.view.View;

class ClickForwarderT implements View.OnClickListener {

  final BotSettingsView host;
  final BotSettingsView.SellHolder holder;

  ClickForwarderT(BotSettingsView host, BotSettingsView.SellHolder holder) {
    this.host = host;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    holder.triggerSignSpinner.performClick();
  }
}
