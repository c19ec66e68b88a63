/*
 * On Done, clears focus from the fragment's total field and hides the keyboard. Any other action
 * is reported as unhandled.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

import app.util.AppHelper;

class BuyRDTotalEditorListener implements TextView.OnEditorActionListener {
    final BuyRDFragment fragment;

    BuyRDTotalEditorListener(BuyRDFragment rDFragment) {
        this.fragment = rDFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE
        if (i != 6) {
            // False leaves non-Done actions to the editor's default behaviour.
            return false;
        }
        // Losing focus here is what lets a focus listener on the field, such as
        // BuyRDTotalFocusListener, push the final total.
        this.fragment.mTotalValue.clearFocus();
        AppHelper.hideKeyboard(this.fragment.getActivity(), this.fragment.mTotalValue);
        return true;
    }
}
