/*
 * Pushes SettingsFragment's API key and secret to presenter.setApiKeys when the listened view
 * loses focus, as raw strings even when empty; the passphrase is not sent. On gaining focus it
 * paints the key, secret and passphrase fields white, replacing any earlier background color.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.profittrading.forkraken.R;

class ApiKeyFocusListener implements View.OnFocusChangeListener {
  final SettingsFragment fragment;

  ApiKeyFocusListener(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
      String apiKey = fragment.mApiKeyEditText.getText().toString();
      String apiSecret = fragment.mApiSecretEditText.getText().toString();
      fragment.presenter.setApiKeys(apiKey, apiSecret);
    } else {
      fragment.mApiSecretEditText.setBackgroundColor(ContextCompat.getColor(fragment.context, R.color.white));
      fragment.mApiKeyEditText.setBackgroundColor(ContextCompat.getColor(fragment.context, R.color.white));
      fragment.mPassphraseEditText.setBackgroundColor(ContextCompat.getColor(fragment.context, R.color.white));
    }
  }
}
