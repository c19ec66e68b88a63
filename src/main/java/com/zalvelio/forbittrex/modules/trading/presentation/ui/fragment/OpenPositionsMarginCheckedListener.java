/*
 * Maps the margin radio group's checked id to the presenter: the add button switches it to add
 * mode, the remove button to remove mode.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.widget.RadioGroup;

import com.profittrading.forkraken.R;

class OpenPositionsMarginCheckedListener implements RadioGroup.OnCheckedChangeListener {
  final OpenPositionsRDV2Fragment openPositionsV2Fragment;

  OpenPositionsMarginCheckedListener(OpenPositionsRDV2Fragment openPositionsV2Fragment) {
    this.openPositionsV2Fragment = openPositionsV2Fragment;
  }

  @Override
  public void onCheckedChanged(RadioGroup p0, int p1) {
    // Any other id, including the -1 a RadioGroup reports when its check is cleared, falls through
    // with no call.
    switch (p1) {
      case R.id.addMarginButton:
        openPositionsV2Fragment.presenter.onAddMarginSelected();
        break;
      case R.id.removeMarginButton:
        openPositionsV2Fragment.presenter.onRemoveMarginSelected();
        break;
    }
  }
}
