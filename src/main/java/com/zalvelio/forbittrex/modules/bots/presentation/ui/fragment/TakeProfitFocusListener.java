/*
 * Sends the take-profit text to the presenter's setTakeProfit each time the field loses focus. The
 * raw text is passed as is, with no parsing or checks here.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

class TakeProfitFocusListener implements View.OnFocusChangeListener {

  final PumpRDFragment fragment;

  TakeProfitFocusListener(PumpRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) this.fragment.presenter.setTakeProfit(this.fragment.mTakeProfitValue.getText().toString());
  }
}
