/*
 * Dialog button callback that cancels the order for the position captured when the dialog was
 * built. The dialog and the pressed action are ignored, so whichever button it is attached to
 * triggers the cancel.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import app.trading.model2.TickerData;

class OpenPositionsCancelListener implements MaterialDialog.SingleButtonCallback {
  final OpenPositionsRDV2Fragment openPositionsFragment;
  final TickerData position;

  OpenPositionsCancelListener(OpenPositionsRDV2Fragment openPositionsFragment, TickerData position) {
    this.openPositionsFragment = openPositionsFragment;
    this.position = position;
  }

  @Override
  public void onClick(MaterialDialog p0, DialogAction p1) {
    this.openPositionsFragment.presenter.cancelOrder(position);
  }

}
