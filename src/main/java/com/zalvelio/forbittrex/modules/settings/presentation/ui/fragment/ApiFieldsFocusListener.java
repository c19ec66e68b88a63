/*
 * Saves the API key and secret through the presenter when the watched field loses focus; when it
 * gains focus, it resets the key, secret and passphrase fields to a transparent background.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.profittrading.forkraken.R;

class ApiFieldsFocusListener implements View.OnFocusChangeListener {
    final SettingsRDFragment fragment;

    ApiFieldsFocusListener(SettingsRDFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both strings are sent together on every focus loss, even when only one of them changed;
        // the passphrase text is not read here.
        if(!hasFocus) {
            String apiKey = fragment.mApiKeyEditText.getText().toString();
            String apiSecret = fragment.mApiSecretEditText.getText().toString();
            fragment.presenter.setApiKeys(apiKey, apiSecret);
        }
        else {
            fragment.mApiSecretEditText.setBackgroundColor( ContextCompat.getColor(fragment.context, R.color.full_transparent));
            fragment.mApiKeyEditText.setBackgroundColor( ContextCompat.getColor(fragment.context, R.color.full_transparent));
            fragment.mPassphraseEditText.setBackgroundColor( ContextCompat.getColor(fragment.context, R.color.full_transparent));
        }
    }
}
