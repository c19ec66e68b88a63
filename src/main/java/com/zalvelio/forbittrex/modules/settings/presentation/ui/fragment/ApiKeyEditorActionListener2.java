/*
 * Handles the keyboard Done action on the API key field. It flags a forced reconnect in the
 * presenter, drops the field's focus and hides the keyboard.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util.AppHelper;

class ApiKeyEditorActionListener2 implements TextView.OnEditorActionListener {
  final SettingsFragment fragment;

  ApiKeyEditorActionListener2(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      // This runs before clearFocus, so the flag is already set when focus-change callbacks fire.
      fragment.presenter.setForceReconnect(true);
      fragment.mApiKeyEditText.clearFocus();
      AppHelper.hideKeyboard(fragment.getActivity(), fragment.mApiKeyEditText);
      return true;
    }
    // Other actions return false, so the editor's default handling still applies.
    return false;
  }
}
