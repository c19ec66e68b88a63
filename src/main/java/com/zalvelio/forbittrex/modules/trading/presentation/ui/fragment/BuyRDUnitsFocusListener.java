/*
 * On focus loss, hands the fragment's units text to the presenter through onUnitsChanged. Focus
 * gain triggers nothing.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;

class BuyRDUnitsFocusListener implements View.OnFocusChangeListener {
    final BuyRDFragment fragment;

    BuyRDUnitsFocusListener(BuyRDFragment rDFragment) {
        this.fragment = rDFragment;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        if (!z) {
            // No parsing happens here: an empty field is passed on as "", and any invalid text is
            // left for the presenter to handle.
            this.fragment.presenter.onUnitsChanged(this.fragment.mUnitsValue.getText().toString());
        }
    }
}
