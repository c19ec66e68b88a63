/*
 * Hides the search keyboard when the IME Done action arrives and returns true to consume it; any
 * other action returns false, so the field's default handling still runs.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final AddHodlItemActivity activity;

    SearchEditorActionListener(AddHodlItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.hideSearchKeyboard();
            return true;
        }
        return false;
    }
}
