/*
 * Handles the keyboard Done action on an OrderListAdapter trailing-buy row's trigger offset field.
 * It sends the text to onTriggerOffsetEdited with the row's Quote and then closes the keyboard.
 */
package app.trading.bot.adapter;

import app.trading.model.Quote;
import app.util.AppHelper;

class OrderEditorDoneListener implements android.widget.TextView.OnEditorActionListener {


      final OrderListAdapter form;
      final OrderListAdapter.TrailingBuyHolder row;
      final Quote key;

      OrderEditorDoneListener(
        OrderListAdapter form,
        OrderListAdapter.TrailingBuyHolder row,
        Quote key) {
            this.form = form;
            this.row = row;
            this.key = key;
        }

      public boolean onEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent event) {
          // Only Done is consumed (returns true), and the keyboard is hidden even without a
          // listener; other actions return false so default handling continues.
          if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {
              String fullValue = row.triggerOffsetValue.getText().toString();
              if (form.listener != null) {
                  form.listener.onTriggerOffsetEdited(key, fullValue);
              }
              AppHelper.hideKeyboard(form.context, row.triggerOffsetValue);

              return true;
          }
          return false;
      }
  }
