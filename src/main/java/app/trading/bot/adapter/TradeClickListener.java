/*
 * Opens BotSettingsView's info popup for a sell row and its PositionEntry on every tap; unlike the
 * forwarding listeners, this one does not check for a host listener.
 */
package app.trading.bot.adapter;

import app.trading.model.PositionEntry;

class TradeClickListener implements android.view.View.OnClickListener {
    final BotSettingsView form;
    final BotSettingsView.SellHolder row;
    final PositionEntry key;
    
    TradeClickListener(
      final BotSettingsView form, final BotSettingsView.SellHolder  row,  PositionEntry key) {
          this.form = form;
          this.row = row;
          this.key = key;
      }
        
      public void onClick(android.view.View v) {
          form.showInfoPopup(row, key);
      }
}
