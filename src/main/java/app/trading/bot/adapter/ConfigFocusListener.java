/*
 * Sends a stop-loss row's trigger price text to the ConditionEditor listener when that field loses
 * focus.
 */
package app.trading.bot.adapter;

import app.trading.model.PositionEntry;

class ConfigFocusListener  implements android.view.View.OnFocusChangeListener {
        final ConditionEditor form;
        final ConditionEditor.StopLossHolder row;
        final PositionEntry key;
         
  ConfigFocusListener(
    ConditionEditor form,
    ConditionEditor.StopLossHolder row,
    PositionEntry key) {
        this.form = form;
        this.row = row;
        this.key = key;
    }

  public void onFocusChange(android.view.View v, boolean hasFocus) {
      // Gaining focus does nothing; on loss the raw text, possibly empty, goes unparsed to
      // onTriggerPriceChanged, and only if a listener is set.
      if (!hasFocus) {
          String fullValue = row.triggerPriceValue.getText().toString();
          if (form.listener != null) {
              form.listener.onTriggerPriceChanged(key, fullValue);
          }
      } 

  }
  }
