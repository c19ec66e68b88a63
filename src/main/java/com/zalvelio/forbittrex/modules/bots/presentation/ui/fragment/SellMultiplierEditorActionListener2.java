/*
 * Handles the keyboard action on the sell multiplier field by dropping focus and hiding the soft
 * keyboard.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.KeyEvent;
import android.widget.TextView;
import app.util.AppHelper;

class SellMultiplierEditorActionListener2 implements TextView.OnEditorActionListener {
    final PumpRDFragment fragment;

    SellMultiplierEditorActionListener2(PumpRDFragment pumpRDFragment) {
        this.fragment = pumpRDFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The value 6 is EditorInfo.IME_ACTION_DONE. Any other action returns false, so the
        // field's default handling still applies.
        if (actionId != 6) {
            return false;
        }
        // Clearing focus causes the focus-loss event that a focus listener on this field uses to
        // commit the value.
        this.fragment.mSellMultiplierEditText.clearFocus();
        AppHelper.hideKeyboard(this.fragment.getActivity(), this.fragment.mSellMultiplierEditText);
        return true;
    }
}
