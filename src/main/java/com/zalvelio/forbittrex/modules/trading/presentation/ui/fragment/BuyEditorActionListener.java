/*
 * On the keyboard's Done action, treats the typed text as the market to select, has the presenter
 * refresh the view, drops focus from the coin field and shows progress, consuming the event with
 * true; any other action returns false so default handling runs.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class BuyEditorActionListener implements TextView.OnEditorActionListener {
  final BuyFragment fragment;

  BuyEditorActionListener(BuyFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      fragment.presenter.onMarketSelected(v.getText().toString());
      fragment.presenter.refreshView();
      fragment.mCoinEditText.clearFocus();
      fragment.showProgress();
      return true;
    }
    return false;
  }
}
