/*
 * Handles leverage choices in a ConditionEditor trailing-buy row: it reports the selected index
 * with the row's PositionEntry, then shows the chosen option's text in the row.
 */
package app.trading.bot.adapter;

import app.trading.model.PositionEntry;

class  DropdownSelectListener implements android.widget.AdapterView.OnItemSelectedListener  {

        final ConditionEditor form;
        
        final PositionEntry key;
        final ConditionEditor.TrailingBuyHolder row;

        DropdownSelectListener(
          ConditionEditor form,
          PositionEntry key,
          ConditionEditor.TrailingBuyHolder row) {
              this.form = form;
              this.key = key;
              this.row = row;
          }

          public void onItemSelected(android.widget.AdapterView<?> adapterView, android.view.View view, int i, long l) {
              if (form.listener != null) {
                  // The index is reported first and the label is then set to the option at the
                  // same index, so leverageOptions needs an entry for every spinner position; with
                  // no listener the label is not updated either.
                  form.listener.onLeverageSelected(key, i);
                  String newText = (String) form.leverageOptions.get(i);
                  row.leverageValue.setText(newText);
              } 
          }

          public void onNothingSelected(android.widget.AdapterView<?> adapterView) {}
}
