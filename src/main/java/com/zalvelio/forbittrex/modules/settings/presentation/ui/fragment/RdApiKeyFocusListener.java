/*
 * Pushes SettingsRDFragment's API key and secret to presenter.setApiKeys when the listened view
 * loses focus, as raw strings even when empty; the passphrase is not sent. On gaining focus it
 * gives the key, secret and passphrase fields a fully transparent background color, replacing
 * whatever color was applied before.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.profittrading.forkraken.R;

class RdApiKeyFocusListener implements View.OnFocusChangeListener {
  final SettingsRDFragment fragment;

  RdApiKeyFocusListener(SettingsRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
      String apiKey = fragment.mApiKeyEditText.getText().toString();
      String apiSecret = fragment.mApiSecretEditText.getText().toString();
      fragment.presenter.setApiKeys(apiKey, apiSecret);
    } else {
      fragment.mApiSecretEditText.setBackgroundColor(ContextCompat.getColor(fragment.context, R.color.full_transparent));
      fragment.mApiKeyEditText.setBackgroundColor(ContextCompat.getColor(fragment.context, R.color.full_transparent));
      fragment.mPassphraseEditText.setBackgroundColor(ContextCompat.getColor(fragment.context, R.color.full_transparent));
    }
  }
}
