/*
 * Ends editing of the BTC amount on the keyboard Done action by clearing focus and hiding the
 * keyboard. Unlike the credential fields, it sets no reconnect flag.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util.AppHelper;

class BtcAmountEditorActionListener2 implements TextView.OnEditorActionListener {
  final SettingsFragment fragment;

  BtcAmountEditorActionListener2(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      // Dropping focus fires the field's focus-change listener, if it has one.
      fragment.mBtcAmountEditText.clearFocus();
      AppHelper.hideKeyboard(fragment.getActivity(), fragment.mBtcAmountEditText);
      return true;
    }
    return false;
  }
}
