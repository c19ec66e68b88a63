/*
 * Sends a click to the captured SellHolder's unitsSpinner through performClick, so tapping the
 * attached view opens the spinner as if it were tapped directly.
 */
package app.trading.bot.adapter;

import android.view.View;

class ClickForwarderA implements View.OnClickListener {

  final ConditionEditor host;
  final ConditionEditor.SellHolder holder;

  ClickForwarderA(ConditionEditor host, ConditionEditor.SellHolder holder) {
    this.host = host;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    holder.unitsSpinner.performClick();
  }
}
