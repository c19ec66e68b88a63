/*
 * Handles the soft keyboard's Done action on a text field: the field's text becomes the
 * presenter's coin name, coin info is loaded, and the keyboard is hidden.
 */
package com.zalvelio.forbittrex.modules.demo.presentation.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class DemoRDActivityEditorActionListener implements TextView.OnEditorActionListener {
    final DemoRDActivity activity;

    DemoRDActivityEditorActionListener(DemoRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The name is set before loadCoinInfo is called, so the load sees the text just
            // entered.
            activity.presenter
                    .setCoinName(view.getText()
                            .toString());
            activity.presenter
                    .loadCoinInfo();
            activity.hideKeyboard();

            // Returning true consumes Done; any other action returns false and gets the
            // framework's default handling.
            return true;
        }

        return false;
    }
}
