package app.trading.bot.adapter;

import android.view.View;

/**
 * Forwards a click to the holder's priceSignSpinner, so both views run that one handler.
 */
class ForwardClickListener implements View.OnClickListener {
  final ConditionEditor.SellHolder holder;
  final ConditionEditor owner;

  ForwardClickListener(ConditionEditor outerInstance, ConditionEditor.SellHolder sellHolder) {
    owner = outerInstance;
    holder = sellHolder;
  }

  @Override
  public void onClick(View view) {
    holder.priceSignSpinner.performClick();
  }
}
