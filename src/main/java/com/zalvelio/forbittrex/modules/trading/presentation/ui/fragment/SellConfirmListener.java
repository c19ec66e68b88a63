/*
 * Dialog button callback whose only effect is sending sell analytics through the presenter; it
 * places no order itself.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class SellConfirmListener implements MaterialDialog.SingleButtonCallback {
  final SellRDFragment sellFragment;

  SellConfirmListener(SellRDFragment sellFragment) {
    this.sellFragment = sellFragment;
  }

  @Override
  public void onClick(MaterialDialog p0, DialogAction p1) {
    sellFragment.presenter.sendSellAnalytics();
  }

}
