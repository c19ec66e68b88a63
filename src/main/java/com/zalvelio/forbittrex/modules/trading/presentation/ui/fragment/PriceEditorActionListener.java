/*
 * Handles the keyboard Done action on the sell fragment's price field by taking focus off it and
 * hiding the soft keyboard.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util.AppHelper;

class PriceEditorActionListener implements TextView.OnEditorActionListener {

  final SellRDFragment fragment;

  PriceEditorActionListener(final SellRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
    // The fragment's mPriceValue is acted on whichever view v raised the event, and any other
    // action returns false so the default editor handling still runs.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      fragment.mPriceValue.clearFocus();
      AppHelper.hideKeyboard(fragment.getActivity(), fragment.mPriceValue);
      // Returning true consumes the Done action so the input method does not also process it.
      return true;
    }
    return false;
  }
}
