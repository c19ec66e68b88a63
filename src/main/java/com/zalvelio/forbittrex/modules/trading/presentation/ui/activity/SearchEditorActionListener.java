/*
 * Editor action listener on the search field that treats the keyboard's Done action as "finish
 * searching" by clearing focus and hiding the keyboard.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final AddVirtualBalanceActivity activity;

    SearchEditorActionListener(AddVirtualBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Done is consumed; returning false for any other action leaves it to the field's
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.clearSearchFocus();
            return true;
        }
        return false;
    }

}
