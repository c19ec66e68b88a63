/*
 * When BuyFragment's total field loses focus, its text is passed unparsed to the presenter's
 * onTotalChanged. Gaining focus does nothing, so edits reach the presenter only on leaving the
 * field.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;

class BuyTotalFocusListener implements View.OnFocusChangeListener {

    final BuyFragment fragment;

    BuyTotalFocusListener(BuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String total = fragment.mTotalValue.getText().toString();
            fragment.presenter.onTotalChanged(total);
        }
    }
}
