/*
 * When BuyFragment's price field loses focus, its text is passed unparsed to the presenter's
 * onPriceChanged. Gaining focus does nothing, so edits reach the presenter only on leaving the
 * field.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;

class BuyPriceFocusListener implements View.OnFocusChangeListener {

    final BuyFragment fragment;

    BuyPriceFocusListener(BuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String price = fragment.mPriceValue.getText().toString();
            fragment.presenter.onPriceChanged(price);
        }
    }
}
