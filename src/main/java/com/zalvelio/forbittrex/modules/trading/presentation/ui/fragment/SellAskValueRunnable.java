/*
 * When run, puts the stored text into the sell fragment's ask value view and fades it to full
 * opacity over 200 ms; a null view field makes it do nothing.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

class SellAskValueRunnable implements Runnable {
  final String text;

  final SellFragment fragment;

  SellAskValueRunnable(SellFragment fragment, String text) {
    this.fragment = fragment;
    this.text = text;
  }

  @Override
  public void run() {
    if (fragment.mAskValue != null) {
      fragment.mAskValue.setText(text);
      fragment.mAskValue.animate().setDuration(200).alpha(1.0f).start();
    }
  }
}
