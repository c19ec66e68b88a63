/*
 * Reports the selected position of a BotSettingsView units spinner, with the row's PositionEntry,
 * to the view's listener as onUnitsSpinnerChanged.
 */
package app.trading.bot.adapter;

import app.trading.model.PositionEntry;

class TradeSpinnerListener  implements android.widget.AdapterView.OnItemSelectedListener  {

      final BotSettingsView form;
    final PositionEntry key;

      TradeSpinnerListener(
          BotSettingsView form,
          PositionEntry key) {
              this.form = form;
              this.key = key;
          }

        public void onItemSelected(android.widget.AdapterView<?> adapterView, android.view.View view, int position, long id) {
              // The position is sent as is; no label is changed, and nothing is sent while no
              // listener is set.
              if (form.listener != null) {
                  form.listener.onUnitsSpinnerChanged(key, position);
              }
          }

      public void onNothingSelected(android.widget.AdapterView<?> adapterView) {}
    }
