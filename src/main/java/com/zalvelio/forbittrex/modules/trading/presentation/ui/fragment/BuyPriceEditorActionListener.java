/*
 * Handles the keyboard action key on BuyFragment's price field. On Done it clears the field's
 * focus and hides the soft keyboard through AppHelper.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import app.util.AppHelper;

class BuyPriceEditorActionListener implements TextView.OnEditorActionListener {

    final BuyFragment fragment;

    BuyPriceEditorActionListener(BuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.mPriceValue.clearFocus();
            AppHelper.hideKeyboard(fragment.getActivity(), fragment.mPriceValue);
            // Returning true marks Done as consumed; any other action id returns false so the
            // default editor handling still runs.
            return true;
        }
        return false;
    }
}
