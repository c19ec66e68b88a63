/*
 * On keyboard Done in SettingsFragment's passphrase field, flags a forced reconnect on the
 * presenter before clearing focus, so the flag is already set when focus-loss handlers run, then
 * hides the keyboard and returns true; other actions return false.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util.AppHelper;

class PassphraseEditorActionListener2 implements TextView.OnEditorActionListener {
  final SettingsFragment fragment;

  PassphraseEditorActionListener2(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      fragment.presenter.setForceReconnect(true);
      fragment.mPassphraseEditText.clearFocus();
      AppHelper.hideKeyboard(fragment.getContext(), fragment.mPassphraseEditText);
      return true;
    }

    return false;
  }
}
