/*
 * On editor action id 6, reads the stop loss field as raw text, hands it to the presenter if one
 * exists and hides the keyboard; parsing is left to setStopLoss.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import app.util.AppHelper;

class StopLossEditorActionListener implements TextView.OnEditorActionListener {
  final CreateGridBotRDActivity activity;

  StopLossEditorActionListener (CreateGridBotRDActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
    if (actionId == 6) {
      String value = activity.mStopLossValue.getText().toString();
      // With a null presenter the value is dropped, yet the keyboard is still hidden and the
      // action consumed.
      if (this.activity.presenter != null) this.activity.presenter.setStopLoss(value);
      AppHelper.hideKeyboard(this.activity.context, this.activity.mMaxPriceValue);
      return true;
    }
    return false;
  }
}
