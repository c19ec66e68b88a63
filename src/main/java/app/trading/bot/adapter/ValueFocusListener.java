/*
 * Sends a BotSettingsView sell row's price offset text to onPriceOffsetChanged, with the row's
 * PositionEntry, when that field loses focus.
 */
package app.trading.bot.adapter;

import app.trading.model.PositionEntry;

class ValueFocusListener implements android.view.View.OnFocusChangeListener {

         final BotSettingsView form;
        final BotSettingsView.SellHolder row;
        
        final PositionEntry key;

        ValueFocusListener(
          BotSettingsView form,
          BotSettingsView.SellHolder row,
          PositionEntry key) {
              this.form = form;
              this.row = row;
              this.key = key;
          }

        public void onFocusChange(android.view.View v, boolean hasFocus) {
              // Gaining focus is ignored; the raw text, possibly empty, is passed unparsed, and
              // only while a listener is set.
              if (!hasFocus) {
                  String value = row.priceOffsetValue.getText().toString();
                  if (form.listener != null) {
                      form.listener.onPriceOffsetChanged(key, value);
                  }
              }
          }
    }
