/*
 * Sends the sell multiplier field's raw text to presenter.setSellMultiplier on each focus loss;
 * the string is passed unparsed and unchecked.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.View;

class SellMultiplierFocusListener implements View.OnFocusChangeListener {
    final SettingsRDFragment fragment;
    SellMultiplierFocusListener(SettingsRDFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(!hasFocus) {
            fragment.presenter.setSellMultiplier(fragment.mSellMultiplierEditText.getText().toString());
        }
    }
}
