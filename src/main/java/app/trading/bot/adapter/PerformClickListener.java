/*
 * Makes a tap on the view it is attached to open the stop-loss row's leverage spinner, as if the
 * spinner itself had been tapped.
 */
package app.trading.bot.adapter;

class PerformClickListener implements android.view.View.OnClickListener {
    final ConditionEditor form;
    final ConditionEditor.StopLossHolder row;

    PerformClickListener(ConditionEditor form, ConditionEditor.StopLossHolder row) {
        this.form = form;
        this.row = row;
    }

  public void onClick(android.view.View v) {
      row.leverageSpinner.performClick();
  }
}
