/*
 * Keyboard action listener for the pump fragment's take-profit field.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util.AppHelper;

class PumpTakeProfitEditorListener implements TextView.OnEditorActionListener {

    final PumpFragment fragment;

    PumpTakeProfitEditorListener(PumpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // On Done, focus is cleared first and the keyboard is then hidden for that field.
        // Returning true consumes the action, while any other action returns false so the platform
        // handles it.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.mTakeProfitValue.clearFocus();
            AppHelper.hideKeyboard(fragment.getActivity(), fragment.mTakeProfitValue);

            return true;
        }

        return false;
    }

}
