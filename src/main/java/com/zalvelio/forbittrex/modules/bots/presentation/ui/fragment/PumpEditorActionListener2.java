/*
 * On the keyboard action of a pump text field, starts trading with the entered text, refreshes the
 * currency view and hides the keyboard.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

class PumpEditorActionListener2 implements TextView.OnEditorActionListener {
    final PumpFragment fragment;

    PumpEditorActionListener2(PumpFragment pumpFragment) {
        this.fragment = pumpFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The value 6 is EditorInfo.IME_ACTION_DONE. Other actions return false and are not
        // consumed.
        if (actionId != 6) {
            return false;
        }
        // startTrading runs before the currency view refresh, so the refresh sees whatever state
        // starting the trade left. Empty text is still passed on.
        this.fragment.pumpPresenter.startTrading(textView.getText().toString());
        this.fragment.pumpPresenter.refreshCurrencyView();
        this.fragment.hideKeyboard();
        return true;
    }
}
