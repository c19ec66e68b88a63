/*
 * Sends the total field's text to the presenter through onTotalChanged each time the view loses
 * focus. Gaining focus is ignored.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;

class BuyRDTotalFocusListener implements View.OnFocusChangeListener {
    final BuyRDFragment fragment;

    BuyRDTotalFocusListener(BuyRDFragment rDFragment) {
        this.fragment = rDFragment;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        if (!z) {
            // The text is sent exactly as typed, including when it is empty or not a number.
            this.fragment.presenter.onTotalChanged(this.fragment.mTotalValue.getText().toString());
        }
    }
}
