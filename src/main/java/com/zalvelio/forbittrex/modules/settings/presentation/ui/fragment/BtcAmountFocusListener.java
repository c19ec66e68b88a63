/*
 * Saves the BTC amount field's text, passed as an unparsed string, through presenter.setBtcAmount
 * each time the field loses focus; gaining focus does nothing.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.View;

class BtcAmountFocusListener implements View.OnFocusChangeListener {
    final SettingsRDFragment fragment;
    BtcAmountFocusListener(SettingsRDFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(!hasFocus) {
            fragment.presenter.setBtcAmount(fragment.mBtcAmountEditText.getText().toString());
        }
    }
}
