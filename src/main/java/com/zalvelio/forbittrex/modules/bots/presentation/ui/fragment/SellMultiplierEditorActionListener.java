/*
 * Handles the keyboard's Done action on PumpFragment's sell multiplier field by clearing focus and
 * hiding the soft keyboard.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util.AppHelper;

class SellMultiplierEditorActionListener implements TextView.OnEditorActionListener {
  final PumpFragment fragment;

  SellMultiplierEditorActionListener(PumpFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
    if (id == EditorInfo.IME_ACTION_DONE) {
      // Clearing focus makes Android call any focus-change listener on this field with hasFocus
      // false.
      fragment.mSellMultiplierEditText.clearFocus();
      AppHelper.hideKeyboard(fragment.getActivity(), fragment.mSellMultiplierEditText);
      return true;
    }
    // Other editor actions return false, so the default handling still applies.
    return false;
  }
}
