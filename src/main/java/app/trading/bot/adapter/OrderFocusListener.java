/*
 * Sends an OrderListAdapter buy row's price offset text to onPriceOffsetEdited, with the row's
 * Quote, when that field loses focus.
 */
package app.trading.bot.adapter;

import app.trading.model.Quote;

class OrderFocusListener implements android.view.View.OnFocusChangeListener {

      final OrderListAdapter form;
      final OrderListAdapter.BuyHolder row;
      final Quote key;

      OrderFocusListener(OrderListAdapter form,OrderListAdapter.BuyHolder row, Quote key) {
          this.form = form;
          this.row = row;
          this.key = key;
      }

      public void onFocusChange(android.view.View v, boolean hasFocus) {
          // Gaining focus is ignored, and nothing is sent while no listener is set.
          if (!hasFocus) {
              String value = row.priceOffsetValue.getText().toString();
              if (form.listener != null) {
                  form.listener.onPriceOffsetEdited(key, value);
              }
          }
      }
  }
