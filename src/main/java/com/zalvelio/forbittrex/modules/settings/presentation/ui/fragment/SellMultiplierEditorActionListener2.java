/*
 * On keyboard Done, clears focus from SettingsFragment's sell multiplier field and hides the soft
 * keyboard, returning true to consume the action; other actions return false. Losing focus fires
 * the field's focus listener, which is where a save-on-blur listener runs.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util.AppHelper;

class SellMultiplierEditorActionListener2 implements TextView.OnEditorActionListener {
  final SettingsFragment fragment;

  SellMultiplierEditorActionListener2(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      fragment.mSellMultiplierEditText.clearFocus();
      AppHelper.hideKeyboard(fragment.getContext(), fragment.mSellMultiplierEditText);
      return true;
    }

    return false;
  }
}
