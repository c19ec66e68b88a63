/*
 * When the keyboard's Done action fires, sends the grid count text to the presenter and hides the
 * keyboard; any other editor action returns false and keeps the TextView's default handling.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util.AppHelper;

class NumGridsEditorActionListener implements TextView.OnEditorActionListener {

    final CreateGridBotRDActivity activity;

    NumGridsEditorActionListener(CreateGridBotRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String value = activity.mNumGridsValue.getText().toString();
            // With no presenter the count is dropped, but the keyboard still closes and Done is
            // still consumed.
            if (activity.presenter != null) {
                activity.presenter.setGridCount(value);
            }
            AppHelper.hideKeyboard(activity.context, activity.mMaxPriceValue);
            return true;
        }
        return false;
    }
}
