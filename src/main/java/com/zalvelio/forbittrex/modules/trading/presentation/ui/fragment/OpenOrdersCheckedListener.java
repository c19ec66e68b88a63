/*
 * Passes each checked-state change of a compound button to the open-orders fragment's presenter as
 * its virtual-mode flag: checked turns it on, unchecked turns it off.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.widget.CompoundButton;

class OpenOrdersCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final OpenOrdersRDFragment fragment;

  OpenOrdersCheckedListener(OpenOrdersRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    fragment.presenter.setVirtualMode(isChecked);
  }
}
