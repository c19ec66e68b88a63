/*
 * When the sell-multiplier field loses focus, hands its current text to the pump presenter's
 * applySellMultiplier. Gaining focus does nothing.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

class SellMultiplierFocusListener implements View.OnFocusChangeListener {
  final PumpFragment fragment;

  SellMultiplierFocusListener(PumpFragment target) {
    this.fragment = target;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
      // The text is passed as a raw string and is not parsed here.
      fragment.pumpPresenter.applySellMultiplier(fragment.mSellMultiplierEditText.getText().toString());
    }
  }
}
