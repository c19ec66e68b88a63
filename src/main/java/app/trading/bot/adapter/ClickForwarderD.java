package app.trading.bot.adapter;

import android.view.View;

/**
 * Makes the attached view behave like a tap on the row's total button.
 */
class ClickForwarderD implements View.OnClickListener {

  final OperationAdapter2 host;
  final OperationAdapter2.TrailingBuyHolder holder;

  ClickForwarderD(OperationAdapter2 host, OperationAdapter2.TrailingBuyHolder holder) {
    this.host = host;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    holder.totalButton.performClick();
  }
}
