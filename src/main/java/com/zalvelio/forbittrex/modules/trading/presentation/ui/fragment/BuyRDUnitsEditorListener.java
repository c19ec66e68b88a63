/*
 * Handles the keyboard's Done action for the fragment's units field by clearing the field's focus
 * and hiding the keyboard. Other actions are not handled here.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

import app.util.AppHelper;

class BuyRDUnitsEditorListener implements TextView.OnEditorActionListener {
    final BuyRDFragment fragment;

    BuyRDUnitsEditorListener(BuyRDFragment rDFragment) {
        this.fragment = rDFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE
        if (i != 6) {
            // Any action other than Done returns false so that default processing continues.
            return false;
        }
        // Clearing focus first lets a focus listener on the field, such as
        // BuyRDUnitsFocusListener, forward the entered units.
        this.fragment.mUnitsValue.clearFocus();
        AppHelper.hideKeyboard(this.fragment.getActivity(), this.fragment.mUnitsValue);
        return true;
    }
}
