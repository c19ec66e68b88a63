/*
 * When BuyFragment's units field loses focus, its text is passed unparsed to the presenter's
 * onUnitsChanged. Gaining focus does nothing, so edits reach the presenter only on leaving the
 * field.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;

class BuyUnitsFocusListener implements View.OnFocusChangeListener {

    final BuyFragment fragment;

    BuyUnitsFocusListener(BuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String units = fragment.mUnitsValue.getText().toString();
            fragment.presenter.onUnitsChanged(units);
        }
    }
}
