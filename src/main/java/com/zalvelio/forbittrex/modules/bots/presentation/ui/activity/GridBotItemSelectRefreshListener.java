package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the coin spinner's selected position to the presenter and then hides the soft keyboard.
 */
class GridBotItemSelectRefreshListener implements android.widget.AdapterView.OnItemSelectedListener {
  final CreateGridBotRDActivity activity;

  GridBotItemSelectRefreshListener(CreateGridBotRDActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
    // The presenter takes the new position through selectCoin before hideKeyboard runs.
    this.activity.presenter.selectCoin(position);
    this.activity.hideKeyboard();
  }

  /**
   * An empty selection changes nothing.
   */
  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {

  }
}
