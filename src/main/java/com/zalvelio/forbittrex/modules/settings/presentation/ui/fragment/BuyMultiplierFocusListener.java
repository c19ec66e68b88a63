/*
 * Sends the buy multiplier field's raw text to presenter.setBuyMultiplier whenever the field loses
 * focus; no parsing or range check happens here.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.View;

class BuyMultiplierFocusListener implements View.OnFocusChangeListener {
    final SettingsRDFragment fragment;

    BuyMultiplierFocusListener(SettingsRDFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(!hasFocus) {
            fragment.presenter.setBuyMultiplier(fragment.mBuyMultiplierEditText.getText().toString());
        }
    }
}
