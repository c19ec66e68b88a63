/*
 * Passes the index picked in a PumpRDFragment spinner to the presenter's onAssetSelected. The
 * value sent is the adapter position, not the item itself, and clearing the selection does
 * nothing.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class PumpModeSelectedListener implements AdapterView.OnItemSelectedListener {

  final PumpRDFragment fragment;

  PumpModeSelectedListener(PumpRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    this.fragment.presenter.onAssetSelected(position);
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {

  }
}
