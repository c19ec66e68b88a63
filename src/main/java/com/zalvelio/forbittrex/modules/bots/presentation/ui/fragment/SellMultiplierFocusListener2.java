/*
 * Sends the sell multiplier field's text to the presenter each time the field loses focus.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

class SellMultiplierFocusListener2 implements View.OnFocusChangeListener {
    final PumpRDFragment fragment;

    SellMultiplierFocusListener2(PumpRDFragment pumpRDFragment) {
        this.fragment = pumpRDFragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // The raw text is passed, so an empty or partly typed value reaches the presenter as
            // it stands. Gaining focus sends nothing.
            this.fragment.presenter.setSellMultiplier(this.fragment.mSellMultiplierEditText.getText().toString());
        }
    }
}
