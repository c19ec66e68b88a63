/*
 * Runnable that shows the last price text on the sell screen and fades it to full opacity over 200
 * ms, skipping the update when the view field is null.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

class SellLastValueUpdater implements Runnable {
  final SellRDFragment sellFragment;
  final String lastText;

  SellLastValueUpdater(SellRDFragment sellFragment, String lastText) {
    this.sellFragment = sellFragment;
    this.lastText = lastText;
  }

  @Override
  public void run() {
    if (sellFragment.mLastValue != null) {
      sellFragment.mLastValue.setText(lastText);
      sellFragment.mLastValue.animate().setDuration(200).alpha(1f).start();
    }
  }

}
