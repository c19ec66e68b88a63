/*
 * On the keyboard's Done action, clears focus from the units field and hides the soft keyboard
 * through AppHelper, returning true to consume the event; any other action returns false so
 * default handling runs.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import app.util.AppHelper;

class SellUnitsEditorActionListener implements TextView.OnEditorActionListener {
  final SellFragment fragment;

  SellUnitsEditorActionListener(SellFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      fragment.mUnitsValue.clearFocus();
      AppHelper.hideKeyboard(fragment.getActivity(), fragment.mUnitsValue);
      return true;
    }
    return false;
  }
}
