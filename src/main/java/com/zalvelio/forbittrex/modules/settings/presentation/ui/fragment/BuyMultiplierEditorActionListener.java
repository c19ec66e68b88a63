/*
 * Handles the Done key on the buy multiplier field by clearing its focus and hiding the keyboard,
 * with no reconnect flag set.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util.AppHelper;

class BuyMultiplierEditorActionListener implements TextView.OnEditorActionListener {
    final SettingsRDFragment fragment;
    BuyMultiplierEditorActionListener(SettingsRDFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Done is consumed with true; every other action id returns false for default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.mBuyMultiplierEditText.clearFocus();
            AppHelper.hideKeyboard(fragment.getActivity(), fragment.mBuyMultiplierEditText);
            return true;
        }
        return false;
    }
}
