package app.trading.bot.adapter;

import android.view.View;

/**
 * Makes the attached view behave like a tap on the row's trigger button.
 */
class ClickForwarderT implements View.OnClickListener {

  final OperationAdapter host;
  final OperationAdapter.SellHolder holder;

  ClickForwarderT(OperationAdapter host, OperationAdapter.SellHolder holder) {
    this.host = host;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    holder.triggerButton.performClick();
  }
}
