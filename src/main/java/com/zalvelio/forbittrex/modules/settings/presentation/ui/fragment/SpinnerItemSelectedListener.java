/*
 * Passes the currency spinner's selected position to the presenter.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
  final SettingsFragment fragment;

  SpinnerItemSelectedListener(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
    // pos is the zero-based adapter index and is sent as is. A Spinner also reports selections
    // made from code, and those pass through here too.
    fragment.presenter.selectCurrency(pos);
  }

  /**
   * With nothing selected, the presenter is not told.
   */
  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {
  }
}
