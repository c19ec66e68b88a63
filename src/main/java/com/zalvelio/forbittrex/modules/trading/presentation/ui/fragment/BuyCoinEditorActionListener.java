/*
 * Handles the Done key on the coin input: the typed symbol goes to the presenter, the view is
 * restored, focus leaves the field and progress is shown.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class BuyCoinEditorActionListener implements TextView.OnEditorActionListener {
  final BuyRDFragment buyFragment;

  BuyCoinEditorActionListener(BuyRDFragment buyFragment) {
    this.buyFragment = buyFragment;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      String coinString = v.getText().toString();
      buyFragment.presenter.onSymbolChanged(coinString);
      buyFragment.presenter.restoreView();
      buyFragment.mCoinEditText.clearFocus();
      buyFragment.showProgress();
      return true;
    }
    // Returning false for any other action leaves it to the editor's default handling.
    return false;
  }
}
