/*
 * Sends a click to the captured TrailingBuyHolder's leverageSpinner through performClick, so
 * tapping the attached view opens the spinner as if it were tapped directly.
 */
package app.trading.bot.adapter;

import android.view.View;

class ClickForwarderD implements View.OnClickListener {

  final ConditionEditor host;
  final ConditionEditor.TrailingBuyHolder holder;

  ClickForwarderD(ConditionEditor host, ConditionEditor.TrailingBuyHolder holder) {
    this.host = host;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    holder.leverageSpinner.performClick();
  }
}
