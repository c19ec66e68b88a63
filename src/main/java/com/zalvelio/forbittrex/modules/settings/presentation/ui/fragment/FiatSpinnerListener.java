/*
 * Passes each selected spinner position to presenter.selectCurrency unchecked; spinners also
 * report initial and programmatic selections here, so the presenter gets those too.
 * Nothing-selected is ignored.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class FiatSpinnerListener implements AdapterView.OnItemSelectedListener {
  final SettingsRDFragment fragment;

  FiatSpinnerListener(SettingsRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    fragment.presenter.selectCurrency(position);
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
}
