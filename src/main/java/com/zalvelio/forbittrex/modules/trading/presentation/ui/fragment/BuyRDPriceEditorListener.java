/*
 * On the keyboard's Done action, takes focus off the fragment's price field and hides the soft
 * keyboard. Every other editor action is left unhandled.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

import app.util.AppHelper;

class BuyRDPriceEditorListener implements TextView.OnEditorActionListener {
    final BuyRDFragment fragment;

    BuyRDPriceEditorListener(BuyRDFragment rDFragment) {
        this.fragment = rDFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE
        if (i != 6) {
            // Returning false lets the system apply its default handling for actions other than
            // Done.
            return false;
        }
        // Dropping focus lets a focus listener on the field, such as BuyRDPriceFocusListener, see
        // that editing has ended.
        this.fragment.mPriceValue.clearFocus();
        AppHelper.hideKeyboard(this.fragment.getActivity(), this.fragment.mPriceValue);
        return true;
    }
}
