/*
 * Sends the buy multiplier field's text to the presenter whenever the field loses focus.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

class BuyMultiplierFocusListener2 implements View.OnFocusChangeListener {
    final PumpRDFragment fragment;

    BuyMultiplierFocusListener2(PumpRDFragment pumpRDFragment) {
        this.fragment = pumpRDFragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // The text is passed as entered, and the presenter does any parsing. Gaining focus
            // sends nothing.
            this.fragment.presenter.setBuyMultiplier(this.fragment.mBuyMultiplierEditText.getText().toString());
        }
    }
}
