/*
 * When the keyboard's Done action fires, takes focus away from mTakeProfitValue, hides the
 * keyboard and consumes the event. Any other action returns false, so default editor handling
 * still runs.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util.AppHelper;

class TakeProfitEditorListener implements TextView.OnEditorActionListener {

  final PumpRDFragment fragment;

  TakeProfitEditorListener(PumpRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      // Clearing focus fires the field's focus listener with hasFocus false, which is what
      // TakeProfitFocusListener reacts to.
      this.fragment.mTakeProfitValue.clearFocus();
      AppHelper.hideKeyboard(this.fragment.getActivity(), this.fragment.mTakeProfitValue);
      return true;
    }
    return false;
  }
}
