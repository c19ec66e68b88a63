/*
 * When the view loses focus, sends the fragment's current price text to the presenter through
 * onPriceChanged. Gaining focus does nothing.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;

class BuyRDPriceFocusListener implements View.OnFocusChangeListener {
    final BuyRDFragment fragment;

    BuyRDPriceFocusListener(BuyRDFragment rDFragment) {
        this.fragment = rDFragment;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        if (!z) {
            // The raw text is passed unparsed, so an empty field reaches the presenter as "".
            this.fragment.presenter.onPriceChanged(this.fragment.mPriceValue.getText().toString());
        }
    }
}
