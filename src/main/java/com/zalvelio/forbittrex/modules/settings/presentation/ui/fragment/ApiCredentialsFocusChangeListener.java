/*
 * When a credential field loses focus, hands the current API key and secret text to the fragment's
 * presenter. When a field gains focus, resets the key, secret and passphrase backgrounds to white.
 * It reaches the views and presenter through the fragment, so they must be set up before focus
 * changes.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.profittrading.forkraken.R;

class ApiCredentialsFocusChangeListener implements View.OnFocusChangeListener {
  final SettingsFragment fragment;

  ApiCredentialsFocusChangeListener(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
      String config_apiKey = fragment.mApiKeyEditText.getText().toString();
      String config_secret = fragment.mApiSecretEditText.getText().toString();
      // The values are read when focus is lost. Empty fields arrive as empty strings, and the
      // passphrase is not included.
      fragment.presenter.setApiKeys(config_apiKey, config_secret);
    } else {
      // Reset the credential fields' background while editing
      fragment.mApiSecretEditText.setBackgroundColor(
          ContextCompat.getColor(fragment.context, R.color.white));
      fragment.mApiKeyEditText.setBackgroundColor(
          ContextCompat.getColor(fragment.context, R.color.white));
      fragment.mPassphraseEditText.setBackgroundColor(
          ContextCompat.getColor(fragment.context, R.color.white));
    }
  }
}
