/*
 * On the keyboard's Done action, clears focus from the price field and hides the keyboard through
 * AppHelper, returning true; clearing focus is the focus loss SellPriceFocusListener reacts to.
 * Other actions return false.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import app.util.AppHelper;

class SellPriceEditorActionListener implements TextView.OnEditorActionListener {
  final SellFragment fragment;

  SellPriceEditorActionListener(SellFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      fragment.mPriceValue.clearFocus();
      AppHelper.hideKeyboard(fragment.getActivity(), fragment.mPriceValue);
      return true;
    }
    return false;
  }
}
