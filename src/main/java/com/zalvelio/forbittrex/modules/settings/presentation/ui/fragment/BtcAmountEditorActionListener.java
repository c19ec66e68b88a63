/*
 * Handles the Done key on the BTC amount field by clearing its focus and hiding the keyboard;
 * unlike the secret and passphrase fields, it sets no reconnect flag.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util.AppHelper;

class BtcAmountEditorActionListener implements TextView.OnEditorActionListener {
    final SettingsRDFragment fragment;
    BtcAmountEditorActionListener(SettingsRDFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other action ids return false so the editor still applies its default behaviour.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.mBtcAmountEditText.clearFocus();
            AppHelper.hideKeyboard(fragment.getActivity(), fragment.mBtcAmountEditText);
            return true;
        }
        return false;
    }
}
