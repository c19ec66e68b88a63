/*
 * Saves the API key and secret to the presenter when a credential field loses focus, and turns the
 * key, secret and passphrase fields white when one gains focus. It reads the widgets directly from
 * the fragment it holds, so those widgets must be bound before any focus event arrives.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.profittrading.forkraken.R;

class ApiCredentialsFocusChangeAltListener implements View.OnFocusChangeListener {
  final SettingsFragment fragment;

  ApiCredentialsFocusChangeAltListener(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
      String config_apiKey = fragment.mApiKeyEditText.getText().toString();
      String config_secret = fragment.mApiSecretEditText.getText().toString();
      // The text is read at the moment focus is lost. An empty field is passed as an empty string,
      // and the passphrase is not sent.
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
