/*
 * On focus loss, saves the API key and secret through presenter.setApiKeys; on focus gain, resets
 * the key, secret and passphrase fields to a transparent background.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.profittrading.forkraken.R;

class PassphraseFocusListener implements View.OnFocusChangeListener {
    final SettingsRDFragment fragment;

    PassphraseFocusListener(SettingsRDFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Although this listener serves the passphrase field, only the key and secret texts are
        // passed to setApiKeys; the passphrase's own text is not read here.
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
