/*
 * Reports the trailing-buy row's trigger offset text, with the row's Quote, to the
 * OrderListAdapter's listener when the field loses focus.
 */
package app.trading.bot.adapter;

import app.trading.model.Quote;

/**
 * Focus-loss counterpart of OrderEditorDoneListener. It sends the same onTriggerOffsetEdited call but
 * leaves the keyboard alone.
 */
class OrderEditorFocusListener 
implements android.view.View.OnFocusChangeListener {

      final OrderListAdapter form;
      final OrderListAdapter.TrailingBuyHolder row;
      final Quote key;

      OrderEditorFocusListener( 
        final OrderListAdapter form, 
        OrderListAdapter.TrailingBuyHolder row, 
        Quote key) {
          this.form = form;
          this.row = row;
          this.key = key;
      }

      public void onFocusChange(android.view.View v, boolean hasFocus) {
          // Gaining focus is ignored; the raw text, empty or not, is sent unparsed, and only while
          // a listener is set.
          if (!hasFocus) {
              String fullValue = row.triggerOffsetValue.getText().toString();

              if (form.listener != null) {
                  form.listener.onTriggerOffsetEdited(key, fullValue);
              }
          }
      }
    }
