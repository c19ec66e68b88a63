/*
 * When the units field loses focus, sends its raw text, which may be empty, to the SellRDFragment
 * presenter's onUnitsChanged; gaining focus does nothing.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;

class UnitsFocusChangeListener implements View.OnFocusChangeListener {
    final SellRDFragment fragment;
    UnitsFocusChangeListener(SellRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String str = fragment.mUnitsValue.getText().toString();
            fragment.presenter.onUnitsChanged(str);
        }
    }
}
