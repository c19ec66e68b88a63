/*
 * Pushes the BTC amount field's text to the presenter as the sell amount each time the field loses
 * focus.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

class BtcAmountFocusListener2 implements View.OnFocusChangeListener {
    final PumpRDFragment fragment;

    BtcAmountFocusListener2(PumpRDFragment pumpRDFragment) {
        this.fragment = pumpRDFragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // The raw text is passed without parsing or trimming, so an empty field sends an empty
            // string.
            this.fragment.presenter.setSellAmount(this.fragment.mBtcAmountEditText.getText().toString());
        }
    }
}
