/*
 * On the keyboard Done action for the API secret field, marks a forced reconnect in the presenter,
 * clears the field's focus and hides the keyboard.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util.AppHelper;

class ApiSecretEditorActionListener2 implements TextView.OnEditorActionListener {
  final SettingsFragment fragment;

  ApiSecretEditorActionListener2(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      // The flag is set ahead of clearFocus, so it is in place for any focus-change callback.
      fragment.presenter.setForceReconnect(true);
      fragment.mApiSecretEditText.clearFocus();
      AppHelper.hideKeyboard(fragment.getActivity(), fragment.mApiSecretEditText);
      return true;
    }
    // Returning false for other actions leaves them to the editor's default handling.
    return false;
  }
}
