package app.trading.bot.adapter;

import android.view.View;

/**
 * Forwards a click to the holder's forwardButton, so both views run that one handler.
 */
class ForwardClickListener implements View.OnClickListener {
  final OperationAdapter2.SellHolder holder;
  final OperationAdapter2 owner;

  ForwardClickListener(OperationAdapter2 outerInstance, OperationAdapter2.SellHolder sellHolder) {
    owner = outerInstance;
    holder = sellHolder;
  }

  @Override
  public void onClick(View view) {
    holder.forwardButton.performClick();
  }
}
