package app.trading.bot.adapter;

import app.trading.model.Quote;
import app.util.AppHelper;

/**
 * Commits an order row's value on Done. OrderEditorFocusListener makes the same call on focus
 * loss.
 */
class OrderEditorDoneListener implements android.widget.TextView.OnEditorActionListener {


      final OrderListAdapter form;
      final OrderListAdapter.OrderRowHolder row;
      final Quote key;

      OrderEditorDoneListener(
        OrderListAdapter form,
        OrderListAdapter.OrderRowHolder row,
        Quote key) {
            this.form = form;
            this.row = row;
            this.key = key;
        }

      public boolean onEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent event) {
          // Returning true consumes Done, and other actions return false to keep their default
          // handling. The keyboard hides whether or not a listener exists.
          if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {
              String fullValue = row.valueText.getText().toString();
              if (form.listener != null) {
                  form.listener.onValueChanged(key, fullValue);
              }
              AppHelper.hideKeyboard(form.context, row.valueText);

              return true;
          }
          return false;
      }
  }
