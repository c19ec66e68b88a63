/*
 * Handles the keyboard Done action on the units field by clearing its focus and hiding the
 * keyboard. Any other action returns false and gets default handling.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util.AppHelper;

class UnitsEditorActionListener implements TextView.OnEditorActionListener {
    final SellRDFragment fragment;
    UnitsEditorActionListener(SellRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // If UnitsFocusChangeListener is attached to the field, losing focus here makes it
            // send the typed value to the presenter.
            fragment.mUnitsValue.clearFocus();
            AppHelper.hideKeyboard(fragment.getActivity(), fragment.mUnitsValue);
            return true;
        }
        return false;
    }
}
