/*
 * When PumpFragment's BTC amount field loses focus, this passes its raw text, unparsed, to the
 * presenter's applyBtcAmount. Gaining focus does nothing.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

class BtcAmountFocusListener implements View.OnFocusChangeListener {
  final PumpFragment fragment;

  BtcAmountFocusListener(PumpFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    if (!hasFocus) {
      fragment.pumpPresenter.applyBtcAmount(fragment.mBtcAmountEditText.getText().toString());
    }
  }
}
