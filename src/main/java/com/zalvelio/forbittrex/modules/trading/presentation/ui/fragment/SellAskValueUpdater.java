/*
 * Runnable that writes the ask price text into the sell screen and fades it to full opacity over
 * 200 ms, skipping the update when the view field is null.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

class SellAskValueUpdater implements Runnable {
  final SellRDFragment sellFragment;
  final String askText;

  SellAskValueUpdater(SellRDFragment sellFragment, String askText) {
    this.sellFragment = sellFragment;
    this.askText = askText;
  }

  @Override
  public void run() {
    if (sellFragment.mAskValue != null) {
      sellFragment.mAskValue.setText(askText);
      sellFragment.mAskValue.animate().setDuration(200).alpha(1f).start();
    }
  }

}
