/*
 * On the keyboard's Done action, passes the typed text to the presenter as the selected market,
 * calls presenter.onResume, drops focus from the coin field and hides the keyboard, returning
 * true; other actions return false.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SellEditorActionListener implements TextView.OnEditorActionListener {
  final SellFragment fragment;

  SellEditorActionListener(SellFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      fragment.presenter.onMarketSelected(v.getText().toString());
      fragment.presenter.onResume();
      fragment.mCoinEditText.clearFocus();
      fragment.hideKeyboard();
      return true;
    }
    return false;
  }
}
