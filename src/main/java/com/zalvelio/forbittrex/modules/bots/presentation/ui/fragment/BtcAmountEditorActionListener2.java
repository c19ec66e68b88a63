/*
 * Handles the keyboard action on the BTC amount field by dropping focus and hiding the soft
 * keyboard.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.KeyEvent;
import android.widget.TextView;
import app.util.AppHelper;

class BtcAmountEditorActionListener2 implements TextView.OnEditorActionListener {
    final PumpRDFragment fragment;

    BtcAmountEditorActionListener2(PumpRDFragment pumpRDFragment) {
        this.fragment = pumpRDFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The value 6 is EditorInfo.IME_ACTION_DONE. Other actions return false so the field keeps
        // its default handling.
        if (actionId != 6) {
            return false;
        }
        // Clearing focus here is what a focus-change listener on this field sees as focus loss.
        this.fragment.mBtcAmountEditText.clearFocus();
        AppHelper.hideKeyboard(this.fragment.getActivity(), this.fragment.mBtcAmountEditText);
        return true;
    }
}
