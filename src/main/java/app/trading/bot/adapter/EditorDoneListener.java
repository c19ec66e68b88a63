/*
 * Handles the keyboard Done action on a stop-loss row's trigger price field. It reports the
 * field's text to the ConditionEditor listener with the row's PositionEntry and then closes the
 * keyboard.
 */
package app.trading.bot.adapter;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class EditorDoneListener implements android.widget.TextView.OnEditorActionListener {
        final ConditionEditor form;
        final ConditionEditor.StopLossHolder row;
        final PositionEntry key;

          EditorDoneListener(
            ConditionEditor form,
            ConditionEditor.StopLossHolder row,
            PositionEntry key) {
                this.form = form;
                this.row = row;
                this.key = key;
            }

          @Override
          public boolean onEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent event) {
              // Other actions return false so the framework applies its default handling; Done
              // returns true to consume it.
              if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {
                  String fullValue = row.triggerPriceValue.getText().toString();
                  if (form.listener != null) {
                      form.listener.onTriggerPriceChanged(key, fullValue);
                  }
                  // The keyboard is hidden even when no listener is set.
                  AppHelper.hideKeyboard(form.context, row.triggerPriceValue);

                  return true;
              }
              return false;
          }
      }
