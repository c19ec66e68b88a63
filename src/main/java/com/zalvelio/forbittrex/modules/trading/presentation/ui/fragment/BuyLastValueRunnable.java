/*
 * When run, writes the stored text into the fragment's last value view and fades it in to full
 * opacity over 200 ms, skipping everything when that view field is null.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

class BuyLastValueRunnable implements Runnable {
  final String text;

  final BuyFragment fragment;

  BuyLastValueRunnable(BuyFragment fragment, String text) {
    this.fragment = fragment;
    this.text = text;
  }

  @Override
  public void run() {
    if (fragment.mLastValue != null) {
      fragment.mLastValue.setText(text);
      fragment.mLastValue.animate().setDuration(200).alpha(1.0f).start();
    }
  }
}
