/*
 * Runnable that sets the buy info label's text and fades it to full opacity over 200 ms; it does
 * nothing if the label field is null when it runs.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

class BuyInfoLabelUpdater implements Runnable {
  final String infoText;
  final BuyRDFragment buyFragment;

  BuyInfoLabelUpdater(BuyRDFragment buyFragment, String infoText) {
    this.buyFragment = buyFragment;
    this.infoText = infoText;
  }

  @Override
  public void run() {
    if (buyFragment.mBuyInfoLabel != null) {
      buyFragment.mBuyInfoLabel.setText(infoText);
      buyFragment.mBuyInfoLabel.animate().setDuration(200).alpha(1f).start();
    }
  }

}
