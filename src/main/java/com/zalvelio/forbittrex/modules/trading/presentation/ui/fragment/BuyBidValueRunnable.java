/*
 * When run, shows the stored text in the fragment's bid value view and fades it to full opacity
 * over 200 ms; a null view field makes it a no-op.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

class BuyBidValueRunnable implements Runnable {
  final String text;

  final BuyFragment fragment;

  BuyBidValueRunnable(BuyFragment fragment, String text) {
    this.fragment = fragment;
    this.text = text;
  }

  @Override
  public void run() {
    if (fragment.mBidValue != null) {
      fragment.mBidValue.setText(text);
      fragment.mBidValue.animate().setDuration(200).alpha(1.0f).start();
    }
  }
}
