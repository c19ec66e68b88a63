package app.trading.bot.adapter;

import android.view.View;

/**
 * Makes the attached view behave like a tap on the row's dropdown button.
 */
class ClickForwarderA implements View.OnClickListener {

  final OperationAdapter2 host;
  final OperationAdapter2.SellHolder holder;

  ClickForwarderA(OperationAdapter2 host, OperationAdapter2.SellHolder holder) {
    this.host = host;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    holder.dropdownButton.performClick();
  }
}
