/*
 * When run, sets the stored text on the fragment's buy info label and fades the label to full
 * opacity over 200 ms; if the label field is null, nothing happens.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

class BuyInfoLabelRunnable implements Runnable {
  final String text;

  final BuyFragment fragment;

  BuyInfoLabelRunnable(BuyFragment fragment, String text) {
    this.fragment = fragment;
    this.text = text;
  }

  @Override
  public void run() {
    if (fragment.mBuyInfoLabel != null) {
      fragment.mBuyInfoLabel.setText(text);
      fragment.mBuyInfoLabel.animate().setDuration(200).alpha(1.0f).start();
    }
  }
}
