/*
 * Handles the Done key on the passphrase field exactly like the API secret field: it sets the
 * reconnect flag, clears focus and hides the keyboard.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util.AppHelper;

class PassphraseEditorActionListener implements TextView.OnEditorActionListener {
    final SettingsRDFragment fragment;

    PassphraseEditorActionListener(SettingsRDFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // True marks Done as consumed; any other action id returns false and keeps the default
        // editor behaviour.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.presenter.setForceReconnect(true);
            fragment.mPassphraseEditText.clearFocus();
            AppHelper.hideKeyboard(fragment.getActivity(), fragment.mPassphraseEditText);
            return true;
        }
        return false;
    }
}
