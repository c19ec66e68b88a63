package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class BuyStopClickListener implements View.OnClickListener {
  final OperationAdapter owner;
  final OperationAdapter.BuyStopHolder holder;
  final PositionEntry item;

  BuyStopClickListener(OperationAdapter operationAdapter, OperationAdapter.BuyStopHolder buyStopHolder, PositionEntry position) {
    owner = operationAdapter;
    holder = buyStopHolder;
    item = position;
  }

  /**
   * Without a listener the row is not even selected; otherwise selection comes first, then the
   * header callback, then the owner's buy-stop handling.
   */
  @Override
  public void onClick(View v) {
    if (owner.listener != null) {
      owner.selectStopRow(holder);
      owner.listener.onHeaderClick(item);
      owner.handleBuyStopClick(holder, item);
    }
  }
}
