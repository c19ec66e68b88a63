/*
 * Runnable that sets the sell info label's text and fades it to full opacity over 200 ms; it does
 * nothing if the label field is null when it runs.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

class SellInfoLabelUpdater implements Runnable {
  final String infoText;
  final SellRDFragment sellFragment;

  SellInfoLabelUpdater(SellRDFragment sellFragment, String infoText) {
    this.sellFragment = sellFragment;
    this.infoText = infoText;
  }

  @Override
  public void run() {
    if (sellFragment.mSellInfoLabel != null) {
      sellFragment.mSellInfoLabel.setText(infoText);
      sellFragment.mSellInfoLabel.animate().setDuration(200).alpha(1f).start();
    }
  }

}
