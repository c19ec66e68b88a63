/*
 * Passes the base currency spinner's selected position to presenter.selectBaseCurrency unchanged.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class GridBotItemSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
  final CreateGridBotRDActivity activity;

  GridBotItemSelectListener(CreateGridBotRDActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
    // The raw adapter position is sent, so the presenter's list must use the same order as the
    // spinner's items.
    this.activity.presenter.selectBaseCurrency(position);
  }

  /**
   * An empty selection leaves the presenter's base currency as it was.
   */
  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {

  }
}
