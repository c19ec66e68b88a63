/*
 * Handles keyboard Done on SettingsRDFragment's API key field: flags the presenter to force a
 * reconnect, clears the field's focus and hides the soft keyboard, returning true to consume the
 * action; other actions return false for default handling.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util.AppHelper;

class ApiKeyEditorActionListener implements TextView.OnEditorActionListener {
  final SettingsRDFragment fragment;

  ApiKeyEditorActionListener(SettingsRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      fragment.presenter.setForceReconnect(true);
      fragment.mApiKeyEditText.clearFocus();
      AppHelper.hideKeyboard(fragment.getContext(), fragment.mApiKeyEditText);
      return true;
    }

    return false;
  }
}
