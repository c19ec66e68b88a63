/*
 * Reports the selected trigger-sign index of an OrderListAdapter row, together with its Quote, to
 * the adapter's listener.
 */
package app.trading.bot.adapter;

import app.trading.model.Quote;

class OrderSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {

      final OrderListAdapter holder;  
      final Quote key1;
      
      
      OrderSpinnerListener(OrderListAdapter holder, Quote key) {
          this.holder = holder;
          this.key1 = key;
      }

      public void onItemSelected(android.widget.AdapterView<?> adapterView, android.view.View view, int i, long l) {
          // Only the index is reported and no label is changed; with no listener set the selection
          // is dropped.
          if (holder.listener != null) {
              holder.listener.onTriggerSignSelected(key1, i);
          }
      }

      public void onNothingSelected(android.widget.AdapterView<?> adapterView) {}
  }
