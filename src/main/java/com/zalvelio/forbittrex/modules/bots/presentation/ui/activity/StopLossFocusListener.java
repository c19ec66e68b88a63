/*
 * Sends the stop-loss field's text to the presenter when the field loses focus, so an edit is
 * applied without a Done press; gaining focus, or a null presenter, does nothing.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.view.View;

class StopLossFocusListener implements View.OnFocusChangeListener {

    final CreateGridBotRDActivity activity;

    StopLossFocusListener(CreateGridBotRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String value = activity.mStopLossValue.getText().toString();
            if (activity.presenter != null) {
                activity.presenter.setStopLoss(value);
            }
        }
    }
}
