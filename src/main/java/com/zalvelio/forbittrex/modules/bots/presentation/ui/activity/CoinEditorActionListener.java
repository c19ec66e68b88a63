/*
 * On the keyboard's Done action, selects the typed currency in the presenter, tells it to notify
 * the last operation, then clears the field's focus and hides the keyboard.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class CoinEditorActionListener implements TextView.OnEditorActionListener {

    final CreateTradingBotNewRDActivity activity;

    CoinEditorActionListener(CreateTradingBotNewRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Other actions return false so the TextView keeps its default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        activity.presenter.selectCurrency(v.getText().toString());
        activity.presenter.notifyLastOperation();
        activity.mCoinEditText.clearFocus();
        activity.hideKeyboard();
        return true;
    }
}
