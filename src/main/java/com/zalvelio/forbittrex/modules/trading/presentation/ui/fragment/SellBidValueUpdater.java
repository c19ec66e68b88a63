/*
 * Runnable that shows the bid price text on the sell screen with a 200 ms fade to full opacity; if
 * the view field is null it does nothing.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

class SellBidValueUpdater implements Runnable {
  final SellRDFragment sellFragment;
  final String bidText;

  SellBidValueUpdater(SellRDFragment sellFragment, String bidText) {
    this.sellFragment = sellFragment;
    this.bidText = bidText;
  }

  @Override
  public void run() {
    if (sellFragment.mBidValue != null) {
      sellFragment.mBidValue.setText(bidText);
      sellFragment.mBidValue.animate().setDuration(200).alpha(1f).start();
    }
  }

}
