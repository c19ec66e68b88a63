/*
 * Handles the keyboard Done action on a BotSettingsView sell row's multiplier field. It sends the
 * text to onMultChanged with the row's PositionEntry and then closes the keyboard.
 */
package app.trading.bot.adapter;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class TradeEditorDoneListener implements android.widget.TextView.OnEditorActionListener {
        final BotSettingsView form;
        final BotSettingsView.SellHolder row;
        final PositionEntry key;

        TradeEditorDoneListener( BotSettingsView form, BotSettingsView.SellHolder row, PositionEntry key) {
            this.form = form;
            this.row = row;
            this.key = key;
        }
        public boolean onEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent event) {
            // Only Done is consumed (returns true), and the keyboard is hidden even without a
            // listener; other actions return false so default handling continues.
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {
                String fullValue = row.multValue.getText().toString();
                if (form.listener != null) {
                    form.listener.onMultChanged(key, fullValue);
                }
                AppHelper.hideKeyboard(form.context, row.multValue);

                return true;
            }
            return false;
        }
  }
