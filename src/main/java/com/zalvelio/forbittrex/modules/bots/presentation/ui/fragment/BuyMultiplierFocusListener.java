/*
 * When PumpFragment's buy multiplier field loses focus, this hands its raw text, unparsed, to the
 * presenter's applyBuyMultiplier. Gaining focus does nothing.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

class BuyMultiplierFocusListener implements View.OnFocusChangeListener {
  final PumpFragment fragment;

  BuyMultiplierFocusListener(PumpFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    if (!hasFocus) {
      fragment.pumpPresenter.applyBuyMultiplier(fragment.mBuyMultiplierEditText.getText().toString());
    }
  }
}
