/*
 * On Done in the coin input, hands the typed name to the presenter, restores the view, clears
 * focus and hides the keyboard; unlike the buy side it shows no progress.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SellCoinEditorActionListener implements TextView.OnEditorActionListener {
  final SellRDFragment sellFragment;

  SellCoinEditorActionListener(SellRDFragment sellFragment) {
    this.sellFragment = sellFragment;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      String coinString = v.getText().toString();
      sellFragment.presenter.onCoinNameEntered(coinString);
      sellFragment.presenter.restoreView();
      sellFragment.mCoinEditText.clearFocus();
      sellFragment.hideKeyboardFromCoinInput();
      return true;
    }
    // Other actions return false so the editor's default handling still runs.
    return false;
  }
}
