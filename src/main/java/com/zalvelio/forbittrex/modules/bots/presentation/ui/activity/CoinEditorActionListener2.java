/*
 * Pushes the coin field's typed text to the presenter when the editor fires action id 6, then asks
 * it to redraw the coin view and drops the field's focus and the keyboard.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class CoinEditorActionListener2 implements TextView.OnEditorActionListener {
  final CreateGridBotRDActivity activity;

  CoinEditorActionListener2(CreateGridBotRDActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
    if (actionId == 6) {
      this.activity.presenter.onCoinChanged(textView.getText().toString());
      this.activity.presenter.refreshCoinView();
      this.activity.mCoinEditText.clearFocus();
      this.activity.hideKeyboard();
      return true;
    }
    // Any other action id returns false, so the default editor handling still runs.
    return false;
  }
}
