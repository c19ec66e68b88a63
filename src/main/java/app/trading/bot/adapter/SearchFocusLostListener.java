/*
 * When the triggerOffsetValue field of a BuyStopHolder row loses focus, reports its raw text with
 * the row's quote through onTriggerOffsetEdited. SearchEditorDoneListener makes the same call on
 * Done; gaining focus does nothing.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.Quote;

class SearchFocusLostListener implements View.OnFocusChangeListener {
  final OrderListAdapter.BuyStopHolder holder;
  final Quote item;
  final OrderListAdapter owner;

  SearchFocusLostListener(OrderListAdapter orderListAdapter, OrderListAdapter.BuyStopHolder buyStopHolder, Quote quote) {
    owner = orderListAdapter;
    holder = buyStopHolder;
    item = quote;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
      String str = holder.triggerOffsetValue.getText().toString();
      if (owner.listener != null) {
        owner.listener.onTriggerOffsetEdited(item, str);
      }
    }
  }
}
